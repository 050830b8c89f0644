/*
 * Binds the fragment_search_result layout: inflate creates its view tree, and bind looks up the
 * RecyclerView and result text by id, then wraps them with the RelativeLayout root; a missing
 * child raises a NullPointerException carrying its resource name.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.pdfscanner.R;

public final class FragmentSearchResultBinding implements BindingHolder {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView result;

    public FragmentSearchResultBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView result) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.result = result;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is left unattached and its layout_ attributes unresolved, so
        // the caller adds getRoot() to a container.
        return bind(inflater.inflate(R.layout.fragment_search_result, null, false));
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // Assigned before the lookup so the failure path reports this id if the RecyclerView
            // is absent.
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recyclerView, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.result;
            AppCompatTextView result = (AppCompatTextView) ViewFinder.find(R.id.result, rootView);
            if (result == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after both
            // children were found.
            return new FragmentSearchResultBinding((RelativeLayout) rootView, recyclerView, result);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
