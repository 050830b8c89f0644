/*
 * Binds the dialog_group_picker layout, exposing its one required RecyclerView as groupList;
 * inflate builds it detached and hands it to bind.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class DialogGroupPickerBinding implements BindingHolder {
    public final RecyclerView groupList;
    public final LinearLayout rootView;

    public DialogGroupPickerBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.groupList = recyclerView;
    }

    /**
     * With a single lookup, the id is used directly in the message; the root must be a
     * LinearLayout or the cast throws ClassCastException.
     */
    public static DialogGroupPickerBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
        if (recyclerView != null) {
            return new DialogGroupPickerBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }

    public static DialogGroupPickerBinding inflate(LayoutInflater layoutInflater) {
        // No parent and not attached.
        return bind(layoutInflater.inflate(R.layout.dialog_group_picker, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
