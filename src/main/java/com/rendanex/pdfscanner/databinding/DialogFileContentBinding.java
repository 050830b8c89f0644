/*
 * Binds the dialog_file_content layout: two image buttons, a plain button, a content container, an
 * edit text and two text views, all required and all kept. bind walks seven lookups in a fixed
 * order, moving i to each id before its lookup, and throws with the name of the first id that
 * comes back null. Only when every lookup succeeds are the views handed to the constructor, with
 * the root cast to RelativeLayout. inflate creates the layout without a parent and delegates to
 * bind.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

public final class DialogFileContentBinding implements BindingHolder {
    public final AppCompatButton actionButton;
    public final LinearLayout contentLayout;
    /**
     * Filled from the action_copy id.
     */
    public final AppCompatImageButton firstIconButton;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    /**
     * Filled from the edit_ocr_text id.
     */
    public final AppCompatEditText searchInput;
    /**
     * Filled from the action_share id.
     */
    public final AppCompatImageButton secondIconButton;

    public final RelativeLayout rootView;

    /**
     * The parameter order mirrors the lookups: action_copy, action_button, action_share,
     * cl_text_content, edit_ocr_text, tvPrimary, tvSecondary. The two AppCompatImageButton
     * parameters and the two AppCompatTextView parameters share types, so swapping either pair at
     * the call site would compile and silently cross the fields.
     */
    public DialogFileContentBinding(RelativeLayout relativeLayout, AppCompatImageButton appCompatImageButton, AppCompatButton appCompatButton, AppCompatImageButton appCompatImageButton2, LinearLayout linearLayout, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = relativeLayout;
        this.firstIconButton = appCompatImageButton;
        this.actionButton = appCompatButton;
        this.secondIconButton = appCompatImageButton2;
        this.contentLayout = linearLayout;
        this.searchInput = appCompatEditText;
        this.primaryText = appCompatTextView;
        this.secondaryText = appCompatTextView2;
    }

    /**
     * If cl_text_content is absent, the first three lookups succeed, i becomes
     * R.id.cl_text_content, that lookup returns null and the thrown message names it.
     * edit_ocr_text and the two text views are never examined.
     */
    public static DialogFileContentBinding bind(View view) {
        int i = R.id.action_copy;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.action_copy, view);
        if (appCompatImageButton != null) {
            i = R.id.action_button;
            AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.action_button, view);
            if (appCompatButton != null) {
                i = R.id.action_share;
                AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.action_share, view);
                if (appCompatImageButton2 != null) {
                    i = R.id.cl_text_content;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.cl_text_content, view);
                    if (linearLayout != null) {
                        i = R.id.edit_ocr_text;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildViewById(R.id.edit_ocr_text, view);
                        if (appCompatEditText != null) {
                            i = R.id.tvPrimary;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvPrimary, view);
                            if (appCompatTextView != null) {
                                i = R.id.tvSecondary;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvSecondary, view);
                                if (appCompatTextView2 != null) {
                                    return new DialogFileContentBinding((RelativeLayout) view, appCompatImageButton, appCompatButton, appCompatImageButton2, linearLayout, appCompatEditText, appCompatTextView, appCompatTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogFileContentBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached; the caller attaches getRoot().
        return bind(layoutInflater.inflate(R.layout.dialog_file_content, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
