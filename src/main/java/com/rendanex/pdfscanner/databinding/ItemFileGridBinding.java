/*
 * Binds the item_file_grid layout, whose CardView root must contain an add-task image, an info
 * layout, an icon and two HighLightTextView children for name and size. bind checks each in that
 * order, casting it to its expected class, and keeps only the root; a missing child produces a
 * NullPointerException carrying its resource name.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.HighLightTextView;

public final class ItemFileGridBinding implements BindingHolder {

    @NonNull
    public final CardView rootView;

    public ItemFileGridBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Called with a null parent, so the card is returned unattached and its layout_ attributes
        // are not resolved.
        return bind(inflater.inflate(R.layout.item_file_grid, null, false));
    }

    @NonNull
    public static ItemFileGridBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.add_task;
            AppCompatImageView addTask = (AppCompatImageView) ViewFinder.find(R.id.add_task, rootView);
            if (addTask == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            // infoLayout is the one child this layout requires that the list item layout does not.
            RelativeLayout infoLayout = (RelativeLayout) ViewFinder.find(R.id.infoLayout, rootView);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.icon;
            // The icon id is looked up into a local named image; a view with this id that is not
            // an AppCompatImageView throws ClassCastException.
            AppCompatImageView image = (AppCompatImageView) ViewFinder.find(R.id.icon, rootView);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            HighLightTextView name = (HighLightTextView) ViewFinder.find(R.id.name, rootView);
            if (name == null) {
                break missingId;
            }

            id = R.id.size;
            HighLightTextView size = (HighLightTextView) ViewFinder.find(R.id.size, rootView);
            if (size == null) {
                break missingId;
            }

            // None of the five children is stored, so the binding gives access only to the
            // CardView.
            return new ItemFileGridBinding((CardView) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
