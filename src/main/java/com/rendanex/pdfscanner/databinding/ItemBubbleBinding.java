/*
 * Wraps the item_bubble layout's RelativeLayout root after bind confirms that its icon child
 * exists; only the root is kept in the binding.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.rendanex.pdfscanner.R;

public final class ItemBubbleBinding implements BindingHolder {

    @NonNull
    public final RelativeLayout rootView;

    public ItemBubbleBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, leaving the root detached and its layout_ attributes unapplied.
        return bind(inflater.inflate(R.layout.item_bubble, null, false));
    }

    @NonNull
    public static ItemBubbleBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.icon;
            // A missing icon makes bind throw even though the binding never stores it; a view with
            // this id that is not an AppCompatImageView fails at the cast.
            AppCompatImageView icon = (AppCompatImageView) ViewFinder.find(R.id.icon, rootView);
            if (icon == null) {
                break missingId;
            }

            return new ItemBubbleBinding((RelativeLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
