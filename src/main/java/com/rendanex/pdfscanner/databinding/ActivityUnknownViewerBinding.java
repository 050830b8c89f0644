/*
 * Binds the activity_unknown_viewer layout to a RecyclerView and a text view. bind requires five
 * children, checked in the order native_banner, btnReopen, recyclerView, tvFileSize, tvTitle, and
 * throws naming the first that is missing. Three of them are verified but not kept. inflate
 * creates the layout detached and passes it to bind.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.ad.view.NativeBanner;

public final class ActivityUnknownViewerBinding implements BindingHolder {
    /**
     * Filled from the recyclerView id.
     */
    public final RecyclerView contentList;
    /**
     * Filled from the tvFileSize id, not from tvTitle.
     */
    public final AppCompatTextView messageText;
    public final RelativeLayout rootView;

    public ActivityUnknownViewerBinding(RelativeLayout relativeLayout, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        this.rootView = relativeLayout;
        this.contentList = recyclerView;
        this.messageText = appCompatTextView;
    }

    /**
     * The native banner, the reopen button and the title text must be present but are discarded
     * after the null check, so callers cannot reach them through this binding. For example, with
     * btnReopen absent, i is R.id.btnReopen when the chain stops and the message names it.
     */
    public static ActivityUnknownViewerBinding bind(View view) {
        int i = R.id.native_banner;
        NativeBanner nativeBanner = (NativeBanner) ViewFinder.findChildViewById(R.id.native_banner, view);
        if (nativeBanner != null) {
            i = R.id.btnReopen;
            if (((AppCompatButton) ViewFinder.findChildViewById(R.id.btnReopen, view)) != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
                if (recyclerView != null) {
                    i = R.id.tvFileSize;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvFileSize, view);
                    if (appCompatTextView != null) {
                        i = R.id.tvTitle;
                        if (((AppCompatTextView) ViewFinder.findChildViewById(R.id.tvTitle, view)) != null) {
                            // The cast requires a RelativeLayout root; another root type fails
                            // here with ClassCastException.
                            return new ActivityUnknownViewerBinding((RelativeLayout) view, recyclerView, appCompatTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityUnknownViewerBinding inflate(LayoutInflater layoutInflater) {
        // No parent and attachToRoot false, so the caller must attach the returned root.
        return bind(layoutInflater.inflate(R.layout.activity_unknown_viewer, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
