/*
 * Binds the activity_tag_detal layout: bind checks for three children in order and keeps only the
 * root and the tvTag text view, throwing with the first missing id otherwise. inflate builds the
 * layout detached and delegates to bind.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;

import com.rendanex.ad.view.Banner;

public final class ActivityTagDetalBinding implements BindingHolder {
    public final RelativeLayout rootView;
    public final AppCompatTextView tagText;

    public ActivityTagDetalBinding(RelativeLayout relativeLayout, AppCompatTextView appCompatTextView) {
        this.rootView = relativeLayout;
        this.tagText = appCompatTextView;
    }

    /**
     * The banner and the tagFragment container are only required to exist; neither is stored, so
     * the binding exposes just tagText and the root. i tracks the id being checked so the error
     * names the first absent one, e.g. R.id.tagFragment if the banner is found but the container
     * is not.
     */
    public static ActivityTagDetalBinding bind(View view) {
        int i = R.id.banner;
        Banner banner = (Banner) ViewFinder.findChildViewById(R.id.banner, view);
        if (banner != null) {
            i = R.id.tagFragment;
            if (((FragmentContainerView) ViewFinder.findChildViewById(R.id.tagFragment, view)) != null) {
                i = R.id.tvTag;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvTag, view);
                if (appCompatTextView != null) {
                    return new ActivityTagDetalBinding((RelativeLayout) view, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityTagDetalBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached; the caller adds getRoot() to its hierarchy.
        return bind(layoutInflater.inflate(R.layout.activity_tag_detal, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
