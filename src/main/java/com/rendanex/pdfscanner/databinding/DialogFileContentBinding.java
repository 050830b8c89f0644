package com.rendanex.pdfscanner.databinding;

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

/**
 * Binds seven required children and stores all of them. A layout missing any of them makes bind
 * throw.
 */
public final class DialogFileContentBinding implements BindingHolder {
    public final AppCompatButton actionButton;
    public final LinearLayout contentLayout;
    public final AppCompatImageButton firstIconButton;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public final AppCompatEditText searchInput;
    public final AppCompatImageButton secondIconButton;

    public final RelativeLayout rootView;

    /**
     * Two image buttons and two text views share types, so only position maps them. The first
     * argument is firstIconButton, the third is secondIconButton, and the last two are primaryText
     * then secondaryText. Swapping same-typed arguments compiles but cross-wires the fields.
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
     * Lookups run in the order of the nested checks. i is updated before each one, so the
     * exception names the first absent child.
     */
    public static DialogFileContentBinding bind(View view) {
        int i = 2131296401;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewFinder.findChildViewById(2131296401, view);
        if (appCompatImageButton != null) {
            i = 2131296436;
            AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(2131296436, view);
            if (appCompatButton != null) {
                i = 2131296463;
                AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewFinder.findChildViewById(2131296463, view);
                if (appCompatImageButton2 != null) {
                    i = 2131296514;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131296514, view);
                    if (linearLayout != null) {
                        i = 2131296602;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildViewById(2131296602, view);
                        if (appCompatEditText != null) {
                            i = 2131297091;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(2131297091, view);
                            if (appCompatTextView != null) {
                                i = 2131297092;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildViewById(2131297092, view);
                                if (appCompatTextView2 != null) {
                                    // The root must be a RelativeLayout, or this cast throws
                                    // ClassCastException.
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
        return bind(layoutInflater.inflate(2131492946, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
