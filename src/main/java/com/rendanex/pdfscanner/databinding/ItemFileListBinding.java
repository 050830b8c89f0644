/*
 * Binds the item_file_list layout, checking in order that the CardView root holds an add-task
 * image, an icon and HighLightTextView children for name and size, then keeps only the root.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.HighLightTextView;

public final class ItemFileListBinding implements BindingHolder {

    @NonNull
    public final CardView rootView;

    public ItemFileListBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the card comes back detached with its layout_ attributes
        // unresolved.
        return bind(inflater.inflate(R.layout.item_file_list, null, false));
    }

    @NonNull
    public static ItemFileListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.add_task;
            // A null result from ViewFinder.find is treated as a missing child and sends control
            // to the error path after the block.
            AppCompatImageView addTask = (AppCompatImageView) ViewFinder.find(R.id.add_task, rootView);
            if (addTask == null) {
                break missingId;
            }

            id = R.id.icon;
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

            // The CardView cast is the last step; it throws ClassCastException if the root is
            // another class even though all four children were found.
            return new ItemFileListBinding((CardView) rootView);
        }
        // For example, if size is the only missing child, id holds R.id.size and the message ends
        // with ":id/size".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
