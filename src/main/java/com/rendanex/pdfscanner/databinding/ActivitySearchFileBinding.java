/*
 * Ties the views of the activity_search_file layout to typed fields so callers can reach them
 * without repeated lookups. Callers either call inflate, which builds the layout detached and
 * hands it to bind, or call bind directly on a view they already inflated. bind looks up each
 * required child in a fixed order, stops at the first one that is absent and throws. Otherwise it
 * passes all the found views to the constructor. The resulting object only holds references and
 * keeps no other state.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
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
 * Holds one reference per kept child of the layout; every field is final and set only by the
 * constructor, so a binding never changes which views it points to.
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
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    public final RelativeLayout rootView;
    public final AppCompatTextView secondaryText;
    public final AppCompatEditText searchInput;
    public final RelativeLayout searchBarLayout;

    /**
     * Arguments arrive in the order bind finds the views, not in field declaration order, and the
     * assignments map them by position. For example, the fourth lookup result (edit_find) is the
     * fifth argument and lands in searchInput. Reordering parameters without reordering the call
     * in bind would silently swap views of the same type, such as the five ImageViews or the two
     * text views.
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
     * Each lookup first stores its id in i, then searches the given view; a null result ends the
     * chain, and control falls through to the throw, which reports i. For example, if imgPdf is
     * missing, the lookups through imgImage succeed, i becomes R.id.imgPdf, that lookup yields
     * null and the message names imgPdf. Later ids are never checked.
     */
    public static ActivitySearchFileBinding bind(View view) {
        // i starts at the banner id, so the message is correct even when the very first lookup
        // fails.
        int i = R.id.banner;
        // The banner must exist for binding to succeed, but it is not kept in any field or passed
        // to the constructor.
        Banner banner = (Banner) ViewFinder.findChildViewById(R.id.banner, view);
        if (banner != null) {
            i = R.id.imageButton;
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.imageButton, view);
            if (appCompatImageButton != null) {
                i = R.id.cl_search_bar;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.cl_search_bar, view);
                if (relativeLayout != null) {
                    i = R.id.cl_search_content;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.cl_search_content, view);
                    if (linearLayout != null) {
                        i = R.id.edit_find;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildViewById(R.id.edit_find, view);
                        if (appCompatEditText != null) {
                            i = R.id.imgDoc;
                            // imgDoc, imgImage, imgPdf, imgSheet and imgText fill imageFirst
                            // through imageFifth, in that order.
                            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.imgDoc, view);
                            if (imageView != null) {
                                i = R.id.imgImage;
                                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.imgImage, view);
                                if (imageView2 != null) {
                                    i = R.id.imgPdf;
                                    ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(R.id.imgPdf, view);
                                    if (imageView3 != null) {
                                        i = R.id.imgSheet;
                                        ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(R.id.imgSheet, view);
                                        if (imageView4 != null) {
                                            i = R.id.imgText;
                                            ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(R.id.imgText, view);
                                            if (imageView5 != null) {
                                                i = R.id.progressBar;
                                                // The RelativeLayout with the progressBar id is what
                                                // ends up in bottomLayout.
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(R.id.progressBar, view);
                                                if (relativeLayout2 != null) {
                                                    i = R.id.recyclerView;
                                                    // The recyclerView id maps to fileList; tvOptionSub
                                                    // maps to primaryText and tvSubtitle2 to
                                                    // secondaryText.
                                                    ExpandableRecyclerView expandableRecyclerView = (ExpandableRecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
                                                    if (expandableRecyclerView != null) {
                                                        i = R.id.tvOptionSub;
                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvOptionSub, view);
                                                        if (appCompatTextView != null) {
                                                            i = R.id.tvSubtitle2;
                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvSubtitle2, view);
                                                            if (appCompatTextView2 != null) {
                                                                // The cast assumes the root of the layout is a
                                                                // RelativeLayout; any other root type makes this
                                                                // line throw ClassCastException rather than the
                                                                // missing-view error.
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
        // Reached only when some lookup returned null; i holds the id of that first missing view,
        // and getResourceName turns it into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is not added to any
     * view group and the caller must place getRoot() in its hierarchy itself. Without a parent,
     * the root's own layout params from the XML are not applied at inflation.
     */
    public static ActivitySearchFileBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.activity_search_file, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
