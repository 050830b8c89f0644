/*
 * Binds the dialog_input_watermark layout to a confirm button and a text input. bind looks up
 * btnConfirm then edit_text_name, the same ids the create-tag dialog binding uses, and throws
 * naming the first absent one. inflate builds the layout detached and delegates.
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

public final class DialogInputWatermarkBinding implements BindingHolder {
    public final AppCompatButton confirmButton;

    public final LinearLayout rootView;
    /**
     * Filled from the edit_text_name id.
     */
    public final AppCompatEditText watermarkInput;

    public DialogInputWatermarkBinding(LinearLayout linearLayout, AppCompatButton appCompatButton, AppCompatEditText appCompatEditText) {
        this.rootView = linearLayout;
        this.confirmButton = appCompatButton;
        this.watermarkInput = appCompatEditText;
    }

    /**
     * i moves to R.id.edit_text_name only after the button is found, so a missing button is
     * reported as btnConfirm even if the input is also missing.
     */
    public static DialogInputWatermarkBinding bind(View view) {
        int i = R.id.btnConfirm;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnConfirm, view);
        if (appCompatButton != null) {
            i = R.id.edit_text_name;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildViewById(R.id.edit_text_name, view);
            if (appCompatEditText != null) {
                return new DialogInputWatermarkBinding((LinearLayout) view, appCompatButton, appCompatEditText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogInputWatermarkBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent.
        return bind(layoutInflater.inflate(R.layout.dialog_input_watermark, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
