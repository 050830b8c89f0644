/*
 * Holds typed references to the children of the fragment_project layout so screen code can reach
 * them without repeated lookups. inflate builds the view tree from the layout and hands its root
 * to bind, which finds each required child by id, casts it to its expected widget class, and
 * passes the results to the constructor. A missing child ends bind with a NullPointerException
 * carrying that id's resource name. The constructor also stores several of those views a second
 * time under other field names, so two fields can refer to one widget. Every field is final, so
 * the binding never changes after construction.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendanex.ad.view.NativeBanner;
import com.rendanex.pdfscanner.R;

public final class FragmentProjectBinding implements BindingHolder {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatTextView back;

    @NonNull
    public final AppCompatTextView backTxt;

    @NonNull
    public final AppCompatTextView iapMaximize;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    // The project screen reaches these views under the names below; each points at one of the
    // views above.

    /** The header title (also the search query with a back arrow): back_txt. */
    @NonNull
    public final AppCompatTextView statusText;

    /** The empty-list hint: result. */
    @NonNull
    public final AppCompatTextView hintText;

    /** The new-folder action: iap_maximize. */
    @NonNull
    public final AppCompatTextView footerText;

    /** The first scan action: back. */
    @NonNull
    public final AppCompatTextView headerText;

    /** The second scan action: label. */
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Second name for the SwipeRefreshLayout held in refreshLayout; a listener or refreshing state
     * set through one field is seen through the other, because only one view exists.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Receives the found views in the order bind passes them, then fills the alias fields from
     * those same arguments, so each alias is the identical object as its source field rather than
     * a separate view.
     */
    public FragmentProjectBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatTextView back, @NonNull AppCompatTextView backTxt,
            @NonNull AppCompatTextView iapMaximize, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2) {
        this.rootView = rootView;
        this.back = back;
        this.backTxt = backTxt;
        this.iapMaximize = iapMaximize;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.text1 = text1;
        this.text2 = text2;
        this.statusText = backTxt;
        this.hintText = text2;
        this.footerText = iapMaximize;
        this.headerText = back;
        this.subtitleText = text1;
        this.swipeRefresh = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the CoordinatorLayout at the top of the layout, widened to View to meet the
        // BindingHolder contract.
        return rootView;
    }

    @NonNull
    public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root is not added to any
        // container and its layout_ attributes are not resolved; the caller must attach getRoot()
        // itself.
        return bind(inflater.inflate(R.layout.fragment_project, null, false));
    }

    @NonNull
    public static FragmentProjectBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // The id is stored before each lookup so that, when a lookup fails and breaks out of
            // the block, id still names the child that was not found.
            id = R.id.banner;
            // The banner must exist for bind to succeed even though the constructor does not
            // receive it; removing it from the layout makes bind throw.
            NativeBanner banner = (NativeBanner) ViewFinder.find(R.id.banner, rootView);
            if (banner == null) {
                break missingId;
            }

            id = R.id.back;
            AppCompatTextView back = (AppCompatTextView) ViewFinder.find(R.id.back, rootView);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_txt;
            AppCompatTextView backTxt = (AppCompatTextView) ViewFinder.find(R.id.back_txt, rootView);
            if (backTxt == null) {
                break missingId;
            }

            id = R.id.iap_maximize;
            AppCompatTextView iapMaximize = (AppCompatTextView) ViewFinder.find(R.id.iap_maximize, rootView);
            if (iapMaximize == null) {
                break missingId;
            }

            id = R.id.navbar;
            // navbar, like banner, is only checked for presence and class and is not passed on.
            LinearLayout navbar = (LinearLayout) ViewFinder.find(R.id.navbar, rootView);
            if (navbar == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.find(R.id.progressBar, rootView);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recyclerView, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.find(R.id.refreshLayout, rootView);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.label;
            AppCompatTextView text1 = (AppCompatTextView) ViewFinder.find(R.id.label, rootView);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.result;
            AppCompatTextView text2 = (AppCompatTextView) ViewFinder.find(R.id.result, rootView);
            if (text2 == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root of another class fails
            // here with a ClassCastException rather than the missing-view message.
            return new FragmentProjectBinding((CoordinatorLayout) rootView, back,
                    backTxt, iapMaximize, progressBar,
                    recyclerView, refreshLayout, text1, text2);
        }
        // getResourceName turns the numeric id into package:type/entry form; for example, a
        // missing back_txt yields a message ending in ":id/back_txt".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
