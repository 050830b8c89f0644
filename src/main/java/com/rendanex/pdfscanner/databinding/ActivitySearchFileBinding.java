package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.ad.view.Banner;

import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

/**
 * Holds the views of one inflated search-file layout. bind looks them up once, so callers read
 * fields instead of searching again. Every field is final and non-null once bind returns.
 */
public final class ActivitySearchFileBinding implements BindingHolder {
    public final AppCompatImageButton backButton;
    public final LinearLayout contentLayout;
    public final ImageView imageFifth;
    public final ImageView imageFirst;
    public final ImageView imageFourth;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final RelativeLayout bottomLayout;
    public final ExpandableRecyclerView fileList;
    public final AppCompatTextView primaryText;
    public final RelativeLayout rootView;
    public final AppCompatTextView secondaryText;
    public final AppCompatEditText searchInput;
    public final RelativeLayout searchBarLayout;

    /**
     * Arguments are matched by position, not by type. Five ImageViews, two non-root
     * RelativeLayouts and two text views share types, so swapping two of them still compiles but
     * cross-wires the fields. The third argument becomes searchBarLayout and the eleventh becomes
     * bottomLayout.
     */
    public ActivitySearchFileBinding(RelativeLayout relativeLayout, AppCompatImageButton appCompatImageButton, RelativeLayout relativeLayout2, LinearLayout linearLayout, AppCompatEditText appCompatEditText, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, RelativeLayout relativeLayout3, ExpandableRecyclerView expandableRecyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = relativeLayout;
        this.backButton = appCompatImageButton;
        this.searchBarLayout = relativeLayout2;
        this.contentLayout = linearLayout;
        this.searchInput = appCompatEditText;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
        this.imageThird = imageView3;
        this.imageFourth = imageView4;
        this.imageFifth = imageView5;
        this.bottomLayout = relativeLayout3;
        this.fileList = expandableRecyclerView;
        this.primaryText = appCompatTextView;
        this.secondaryText = appCompatTextView2;
    }

    /**
     * Looks up each required child in a fixed order and returns only when all are present. The
     * first missing one aborts with an exception naming its resource.
     */
    public static ActivitySearchFileBinding bind(View view) {
        // i always holds the ID being checked, so the final message names the first missing view,
        // not the last one tried.
        int i = 2131296353;
        // The banner is required but not kept. A layout without it fails to bind even though no
        // field refers to it.
        Banner banner = (Banner) ViewFinder.findChildViewById(2131296353, view);
        if (banner != null) {
            i = 2131296460;
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewFinder.findChildViewById(2131296460, view);
            if (appCompatImageButton != null) {
                i = 2131296511;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(2131296511, view);
                if (relativeLayout != null) {
                    i = 2131296513;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131296513, view);
                    if (linearLayout != null) {
                        i = 2131296598;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildViewById(2131296598, view);
                        if (appCompatEditText != null) {
                            i = 2131296702;
                            ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131296702, view);
                            if (imageView != null) {
                                i = 2131296712;
                                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(2131296712, view);
                                if (imageView2 != null) {
                                    i = 2131296713;
                                    ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(2131296713, view);
                                    if (imageView3 != null) {
                                        i = 2131296721;
                                        ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(2131296721, view);
                                        if (imageView4 != null) {
                                            i = 2131296722;
                                            ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(2131296722, view);
                                            if (imageView5 != null) {
                                                i = 2131296882;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(2131296882, view);
                                                if (relativeLayout2 != null) {
                                                    i = 2131296900;
                                                    // Other bindings cast this same ID to plain
                                                    // RecyclerView. Here the layout must supply the
                                                    // expandable subclass, or the cast fails.
                                                    ExpandableRecyclerView expandableRecyclerView = (ExpandableRecyclerView) ViewFinder.findChildViewById(2131296900, view);
                                                    if (expandableRecyclerView != null) {
                                                        i = 2131297088;
                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(2131297088, view);
                                                        if (appCompatTextView != null) {
                                                            i = 2131297097;
                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildViewById(2131297097, view);
                                                            if (appCompatTextView2 != null) {
                                                                // The root itself must be a RelativeLayout.
                                                                // Otherwise this cast throws ClassCastException
                                                                // instead of the missing-view exception.
                                                                return new ActivitySearchFileBinding((RelativeLayout) view, appCompatImageButton, relativeLayout, linearLayout, appCompatEditText, imageView, imageView2, imageView3, imageView4, imageView5, relativeLayout2, expandableRecyclerView, appCompatTextView, appCompatTextView2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws if the ID has no name in these resources, and that exception
        // replaces this message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * container. Layout parameters on the root are not resolved against any parent.
     */
    public static ActivitySearchFileBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131492910, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
