/*
 * Binds the dialog_create_tag layout to its confirm button and name input. bind looks up
 * btnConfirm then edit_text_name and throws naming the first one missing; inflate builds the
 * layout detached and hands it to bind.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

public final class DialogCreateTagBinding implements BindingHolder {
    public final AppCompatButton confirmButton;
    public final AppCompatEditText tagNameInput;

    public final LinearLayout rootView;

    public DialogCreateTagBinding(LinearLayout linearLayout, AppCompatButton appCompatButton, AppCompatEditText appCompatEditText) {
        this.rootView = linearLayout;
        this.confirmButton = appCompatButton;
        this.tagNameInput = appCompatEditText;
    }

    /**
     * If btnConfirm is found but edit_text_name is not, i has already moved to R.id.edit_text_name
     * and the message names that id. The root must be a LinearLayout for the cast to succeed.
     */
    public static DialogCreateTagBinding bind(View view) {
        int i = R.id.btnConfirm;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnConfirm, view);
        if (appCompatButton != null) {
            i = R.id.edit_text_name;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildViewById(R.id.edit_text_name, view);
            if (appCompatEditText != null) {
                return new DialogCreateTagBinding((LinearLayout) view, appCompatButton, appCompatEditText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogCreateTagBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent; the caller attaches the root.
        return bind(layoutInflater.inflate(R.layout.dialog_create_tag, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
