/*
 * Binds the item_color layout: bind requires both a color image and a color view inside the
 * CardView root, but keeps only the root and the color view.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.rendanex.pdfscanner.R;

public final class ItemColorBinding implements BindingHolder {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final View colorView;

    public ItemColorBinding(@NonNull CardView rootView, @NonNull View colorView) {
        this.rootView = rootView;
        this.colorView = colorView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the CardView is returned unattached and its layout_ attributes
        // are not resolved.
        return bind(inflater.inflate(R.layout.item_color, null, false));
    }

    @NonNull
    public static ItemColorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.color_image;
            // color_image is required and must be an ImageView, though it is not passed to the
            // constructor.
            ImageView colorImage = (ImageView) ViewFinder.find(R.id.color_image, rootView);
            if (colorImage == null) {
                break missingId;
            }

            id = R.id.color_view;
            // No cast is applied, so any View subclass with this id is accepted.
            View colorView = ViewFinder.find(R.id.color_view, rootView);
            if (colorView == null) {
                break missingId;
            }

            return new ItemColorBinding((CardView) rootView, colorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
