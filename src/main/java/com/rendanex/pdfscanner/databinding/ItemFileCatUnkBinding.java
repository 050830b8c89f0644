/*
 * Binds the item_file_cat_unk layout in the same way as the file category item, but bind also
 * requires an ext text view, checked between image and title; only the RelativeLayout root is
 * kept.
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

public final class ItemFileCatUnkBinding implements BindingHolder {

    @NonNull
    public final RelativeLayout rootView;

    public ItemFileCatUnkBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileCatUnkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root stays detached with its layout_ attributes
        // unapplied.
        return bind(inflater.inflate(R.layout.item_file_cat_unk, null, false));
    }

    @NonNull
    public static ItemFileCatUnkBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewFinder.find(R.id.image, rootView);
            if (image == null) {
                break missingId;
            }

            id = R.id.ext;
            // The ext check runs second, so a layout missing both ext and title reports ext.
            AppCompatTextView ext = (AppCompatTextView) ViewFinder.find(R.id.ext, rootView);
            if (ext == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.find(R.id.title, rootView);
            if (title == null) {
                break missingId;
            }

            // Cast after all three checks pass; a root of another class throws ClassCastException
            // here.
            return new ItemFileCatUnkBinding((RelativeLayout) rootView);
        }
        // getResourceName yields package:type/entry form, for example a message ending ":id/ext"
        // when only ext is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
