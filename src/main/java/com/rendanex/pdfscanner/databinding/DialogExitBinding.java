/*
 * Binds the dialog_exit layout: three buttons (after, close, rate) and a NativeBanner, all kept as
 * fields. bind checks them in that order and throws naming the first id it cannot find; on success
 * the root must be a LinearLayout. inflate supplies a detached layout.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.rendanex.ad.view.NativeBanner;

public final class DialogExitBinding implements BindingHolder {
    /**
     * Unlike the banners in the activity bindings here, this one is stored, so callers can reach
     * it.
     */
    public final NativeBanner adBanner;
    /**
     * after maps to firstButton, close to secondButton and rate to thirdButton, following lookup
     * order.
     */
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatButton thirdButton;

    public final LinearLayout rootView;

    public DialogExitBinding(LinearLayout linearLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatButton appCompatButton3, NativeBanner nativeBanner) {
        this.rootView = linearLayout;
        this.firstButton = appCompatButton;
        this.secondButton = appCompatButton2;
        this.thirdButton = appCompatButton3;
        this.adBanner = nativeBanner;
    }

    /**
     * i is set before each lookup; a layout missing only rate yields a message naming R.id.rate,
     * and nativeAdExit is then never checked.
     */
    public static DialogExitBinding bind(View view) {
        int i = R.id.after;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.after, view);
        if (appCompatButton != null) {
            i = R.id.close;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.findChildViewById(R.id.close, view);
            if (appCompatButton2 != null) {
                i = R.id.rate;
                AppCompatButton appCompatButton3 = (AppCompatButton) ViewFinder.findChildViewById(R.id.rate, view);
                if (appCompatButton3 != null) {
                    i = R.id.nativeAdExit;
                    NativeBanner nativeBanner = (NativeBanner) ViewFinder.findChildViewById(R.id.nativeAdExit, view);
                    if (nativeBanner != null) {
                        return new DialogExitBinding((LinearLayout) view, appCompatButton, appCompatButton2, appCompatButton3, nativeBanner);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogExitBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached; the caller places the root.
        return bind(layoutInflater.inflate(R.layout.dialog_exit, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
