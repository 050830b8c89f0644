package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.ad.view.NativeBanner;

/**
 * Three of the five required children are checked for presence but not stored: the native banner,
 * a button and a second text view. Removing any of them from the layout breaks bind, although no
 * field uses it.
 */
public final class ActivityUnknownViewerBinding implements BindingHolder {
    public final RecyclerView contentList;
    public final AppCompatTextView messageText;
    public final RelativeLayout rootView;

    public ActivityUnknownViewerBinding(RelativeLayout relativeLayout, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        this.rootView = relativeLayout;
        this.contentList = recyclerView;
        this.messageText = appCompatTextView;
    }

    public static ActivityUnknownViewerBinding bind(View view) {
        int i = 2131296354;
        NativeBanner nativeBanner = (NativeBanner) ViewFinder.findChildViewById(2131296354, view);
        if (nativeBanner != null) {
            i = 2131296434;
            if (((AppCompatButton) ViewFinder.findChildViewById(2131296434, view)) != null) {
                i = 2131296900;
                // Declared as plain RecyclerView here, while ActivitySearchFileBinding casts the
                // same ID to ExpandableRecyclerView. Each cast depends only on its own layout.
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131296900, view);
                if (recyclerView != null) {
                    i = 2131297070;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(2131297070, view);
                    if (appCompatTextView != null) {
                        i = 2131297107;
                        // Same ID as DialogAlertBinding's messageText, but here it is only
                        // required, not kept.
                        if (((AppCompatTextView) ViewFinder.findChildViewById(2131297107, view)) != null) {
                            return new ActivityUnknownViewerBinding((RelativeLayout) view, recyclerView, appCompatTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityUnknownViewerBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131492912, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
