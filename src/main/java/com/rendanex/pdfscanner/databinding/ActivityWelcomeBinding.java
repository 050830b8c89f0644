/*
 * Binds the activity_welcome layout, whose one required child, the tvNotice text view, is exposed
 * as welcomeText; inflate builds it detached and hands it to bind.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class ActivityWelcomeBinding implements BindingHolder {
    public final LinearLayout rootView;
    public final AppCompatTextView welcomeText;

    public ActivityWelcomeBinding(LinearLayout linearLayout, AppCompatTextView appCompatTextView) {
        this.rootView = linearLayout;
        this.welcomeText = appCompatTextView;
    }

    /**
     * With only one lookup there is no running id variable, so the error message uses
     * R.id.tvNotice directly; the root must be a LinearLayout or the cast throws.
     */
    public static ActivityWelcomeBinding bind(View view) {
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvNotice, view);
        if (appCompatTextView != null) {
            return new ActivityWelcomeBinding((LinearLayout) view, appCompatTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvNotice)));
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached, without a parent; the caller attaches getRoot().
        return bind(layoutInflater.inflate(R.layout.activity_welcome, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
