/*
 * Binds the fragment_text layout into typed fields: inflate builds the tree, and bind finds its
 * four required children by id, casting each to its declared class before calling the constructor.
 * An absent child raises a NullPointerException carrying that id's resource name, while a found
 * view of the wrong class fails at its cast with a ClassCastException instead.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.pdfscanner.R;
import com.xiaopo.flying.sticker.StickerView;

public final class FragmentTextBinding implements BindingHolder {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final AppCompatImageView checkMark;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StickerView stickerView;

    public FragmentTextBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomLayout, @NonNull AppCompatImageView checkMark,
            @NonNull RecyclerView recyclerView, @NonNull StickerView stickerView) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.checkMark = checkMark;
        this.recyclerView = recyclerView;
        this.stickerView = stickerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the returned root is detached and its layout_ attributes
        // are ignored until the caller places it.
        return bind(inflater.inflate(R.layout.fragment_text, null, false));
    }

    @NonNull
    public static FragmentTextBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.bottomLayout;
            // The lookup order fixes which id is reported when several children are missing:
            // bottomLayout is checked first and stickerView last.
            RelativeLayout bottomLayout = (RelativeLayout) ViewFinder.find(R.id.bottomLayout, rootView);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.check_mark;
            AppCompatImageView checkMark = (AppCompatImageView) ViewFinder.find(R.id.check_mark, rootView);
            if (checkMark == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recyclerView, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.stickerView;
            StickerView stickerView = (StickerView) ViewFinder.find(R.id.stickerView, rootView);
            if (stickerView == null) {
                break missingId;
            }

            return new FragmentTextBinding((RelativeLayout) rootView, bottomLayout, checkMark,
                    recyclerView, stickerView);
        }
        // The id left by the last assignment is the missing one; getResourceName renders it as
        // package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
