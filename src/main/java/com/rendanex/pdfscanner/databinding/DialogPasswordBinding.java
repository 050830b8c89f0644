/*
 * Binds the dialog_password layout to a submit button, a secret input and a supporting text view,
 * all required. bind checks btnSubmit, edit_secret and tvSupport in order and throws naming the
 * first missing id; the root must be a LinearLayout. inflate supplies a detached layout to bind.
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
import androidx.appcompat.widget.AppCompatTextView;

public final class DialogPasswordBinding implements BindingHolder {
    /**
     * Filled from btnSubmit, not btnConfirm as in the other input dialogs.
     */
    public final AppCompatButton confirmButton;
    /**
     * Filled from the edit_secret id.
     */
    public final AppCompatEditText passwordInput;
    /**
     * Filled from the tvSupport id.
     */
    public final AppCompatTextView promptText;

    public final LinearLayout rootView;

    public DialogPasswordBinding(LinearLayout linearLayout, AppCompatButton appCompatButton, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView) {
        this.rootView = linearLayout;
        this.confirmButton = appCompatButton;
        this.passwordInput = appCompatEditText;
        this.promptText = appCompatTextView;
    }

    /**
     * i follows the lookups, so the message reflects the first failure: with btnSubmit present and
     * edit_secret absent, it names edit_secret and tvSupport is never looked up.
     */
    public static DialogPasswordBinding bind(View view) {
        int i = R.id.btnSubmit;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnSubmit, view);
        if (appCompatButton != null) {
            i = R.id.edit_secret;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildViewById(R.id.edit_secret, view);
            if (appCompatEditText != null) {
                i = R.id.tvSupport;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvSupport, view);
                if (appCompatTextView != null) {
                    return new DialogPasswordBinding((LinearLayout) view, appCompatButton, appCompatEditText, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogPasswordBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached; the caller attaches the root.
        return bind(layoutInflater.inflate(R.layout.dialog_password, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
