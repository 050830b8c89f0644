/*
 * Binds the item_extra_feature layout by checking that its icon and name children exist and have
 * the expected classes, then keeping only the RelativeLayout root.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;

public final class ItemExtraFeatureBinding implements BindingHolder {

    @NonNull
    public final RelativeLayout rootView;

    public ItemExtraFeatureBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExtraFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent; the returned root is not attached anywhere and its layout_
        // attributes stay unapplied.
        return bind(inflater.inflate(R.layout.item_extra_feature, null, false));
    }

    @NonNull
    public static ItemExtraFeatureBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.extra_feature_icon;
            // Checked only for presence and class; neither this icon nor the name below is stored,
            // yet either one missing makes bind throw.
            ImageView extraFeatureIcon = (ImageView) ViewFinder.find(R.id.extra_feature_icon, rootView);
            if (extraFeatureIcon == null) {
                break missingId;
            }

            id = R.id.extra_feature_name;
            AppCompatTextView extraFeatureName = (AppCompatTextView) ViewFinder.find(R.id.extra_feature_name, rootView);
            if (extraFeatureName == null) {
                break missingId;
            }

            // Cast after both checks, so a root that is not a RelativeLayout fails here with
            // ClassCastException.
            return new ItemExtraFeatureBinding((RelativeLayout) rootView);
        }
        // Here id is extra_feature_icon or extra_feature_name, whichever lookup came back null
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
