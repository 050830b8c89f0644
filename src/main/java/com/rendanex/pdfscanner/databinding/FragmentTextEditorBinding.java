/*
 * Binds the fragment_text_editor layout, including a nested binding for the text-format child.
 * inflate builds the tree, and bind finds the keyboard buttons, top layout and edit text, then
 * locates the viewTextFormat child and hands it to ViewTextFormatBinding.bind, storing that nested
 * binding rather than the raw view. A missing child of this layout ends bind with a
 * NullPointerException carrying its resource name.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.rendanex.pdfscanner.R;

public final class FragmentTextEditorBinding implements BindingHolder {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageButton hideSoftKeyboard;

    @NonNull
    public final ImageButton showSoftKeyboard;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final ViewTextFormatBinding viewTextFormat;

    public FragmentTextEditorBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton hideSoftKeyboard, @NonNull ImageButton showSoftKeyboard,
            @NonNull AppCompatEditText editText,
            @NonNull ViewTextFormatBinding viewTextFormat) {
        this.rootView = rootView;
        this.hideSoftKeyboard = hideSoftKeyboard;
        this.showSoftKeyboard = showSoftKeyboard;
        this.editText = editText;
        this.viewTextFormat = viewTextFormat;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_text_editor, null, false));
    }

    @NonNull
    public static FragmentTextEditorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.hide_soft_keyboard;
            // As in the other lookups, a view with this id but another class fails at the cast
            // with ClassCastException instead of the missing-view message.
            ImageButton hideSoftKeyboard = (ImageButton) ViewFinder.find(R.id.hide_soft_keyboard, rootView);
            if (hideSoftKeyboard == null) {
                break missingId;
            }

            id = R.id.show_soft_keyboard;
            ImageButton showSoftKeyboard = (ImageButton) ViewFinder.find(R.id.show_soft_keyboard, rootView);
            if (showSoftKeyboard == null) {
                break missingId;
            }

            id = R.id.topLayout;
            // topLayout must exist but is not handed to the constructor.
            RelativeLayout topLayout = (RelativeLayout) ViewFinder.find(R.id.topLayout, rootView);
            if (topLayout == null) {
                break missingId;
            }
            // The root is cast midway, so a root that is not a RelativeLayout throws
            // ClassCastException before editText and viewTextFormat are looked up.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.editText;
            AppCompatEditText editText = (AppCompatEditText) ViewFinder.find(R.id.editText, rootView);
            if (editText == null) {
                break missingId;
            }

            id = R.id.viewTextFormat;
            // Kept as a plain View with no cast, since its only use is as the root passed to the
            // nested binding.
            View viewTextFormat = ViewFinder.find(R.id.viewTextFormat, rootView);
            if (viewTextFormat == null) {
                break missingId;
            }
            // Runs only after all of this layout's own children are found; any exception thrown by
            // the nested bind passes straight out of this method, not through the missing-id path
            // below.
            ViewTextFormatBinding binding_viewTextFormat = ViewTextFormatBinding.bind(viewTextFormat);

            return new FragmentTextEditorBinding(root, hideSoftKeyboard,
                    showSoftKeyboard, editText, binding_viewTextFormat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
