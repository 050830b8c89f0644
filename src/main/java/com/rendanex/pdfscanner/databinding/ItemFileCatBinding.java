/*
 * Binds the item_file_cat layout: bind requires an image and a title child and then wraps only the
 * RelativeLayout root.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;

public final class ItemFileCatBinding implements BindingHolder {

    @NonNull
    public final RelativeLayout rootView;

    public ItemFileCatBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileCatBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached and its layout_ attributes are ignored; the
        // caller places it.
        return bind(inflater.inflate(R.layout.item_file_cat, null, false));
    }

    @NonNull
    public static ItemFileCatBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.image;
            // Neither the image nor the title is stored, so both lookups only enforce that the
            // layout contains them with the expected classes.
            AppCompatImageView imageView = (AppCompatImageView) ViewFinder.find(R.id.image, rootView);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.find(R.id.title, rootView);
            if (title == null) {
                break missingId;
            }

            return new ItemFileCatBinding((RelativeLayout) rootView);
        }
        // If title is missing, id equals R.id.title and the message ends with ":id/title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
