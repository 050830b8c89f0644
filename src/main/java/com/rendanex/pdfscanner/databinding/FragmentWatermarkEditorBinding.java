/*
 * Binds the fragment_watermark_editor layout to typed fields. inflate builds the tree without a
 * parent and passes its root to bind, which walks the required children by id in a fixed order and
 * casts each to its expected class. Only some of the checked children reach the constructor; the
 * rest only have to exist. The finished binding holds fourteen final references, the
 * RelativeLayout root included.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.ColorListView;

public final class FragmentWatermarkEditorBinding implements BindingHolder {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final ColorListView colorList;

    @NonNull
    public final AppCompatImageView img1;

    @NonNull
    public final AppCompatImageView img2;

    @NonNull
    public final AppCompatImageView img3;

    @NonNull
    public final AppCompatImageView img4;

    @NonNull
    public final AppCompatImageView img5;

    @NonNull
    public final SeekBar seekbar1;

    @NonNull
    public final AppCompatSeekBar seekbar2;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatTextView text3;

    @NonNull
    public final ViewSwitcher viewSwitcher;

    /**
     * Every argument is stored as given; the order must match the call at the end of bind, because
     * parameters of the same type, such as the five image views or three text views, would accept
     * a swapped order without a compile error.
     */
    public FragmentWatermarkEditorBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton closeButton, @NonNull ColorListView colorList,
            @NonNull AppCompatImageView img1,
            @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
            @NonNull AppCompatImageView img4, @NonNull AppCompatImageView img5,
            @NonNull SeekBar seekbar1, @NonNull AppCompatSeekBar seekbar2,
            @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
            @NonNull AppCompatTextView text3, @NonNull ViewSwitcher viewSwitcher) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.colorList = colorList;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.seekbar1 = seekbar1;
        this.seekbar2 = seekbar2;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.viewSwitcher = viewSwitcher;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWatermarkEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root stays detached and its layout_
        // attributes are not applied until the caller adds it.
        return bind(inflater.inflate(R.layout.fragment_watermark_editor, null, false));
    }

    @NonNull
    public static FragmentWatermarkEditorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // Assigning id first keeps it equal to the child being looked up, so a break from any
            // check leaves the right id for the error message.
            id = R.id.close_button;
            AppCompatImageButton closeButton = (AppCompatImageButton) ViewFinder.find(R.id.close_button, rootView);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.color_list;
            ColorListView colorList = (ColorListView) ViewFinder.find(R.id.color_list, rootView);
            if (colorList == null) {
                break missingId;
            }

            id = R.id.colorLinearLayout;
            // colorLinearLayout must exist and be a RelativeLayout, yet it is not stored.
            RelativeLayout colorLinearLayout = (RelativeLayout) ViewFinder.find(R.id.colorLinearLayout, rootView);
            if (colorLinearLayout == null) {
                break missingId;
            }

            id = R.id.horizontalScrollView;
            // The same holds for horizontalScrollView: required, cast, then dropped.
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewFinder.find(R.id.horizontalScrollView, rootView);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.img1;
            AppCompatImageView img1 = (AppCompatImageView) ViewFinder.find(R.id.img1, rootView);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            AppCompatImageView img2 = (AppCompatImageView) ViewFinder.find(R.id.img2, rootView);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            AppCompatImageView img3 = (AppCompatImageView) ViewFinder.find(R.id.img3, rootView);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.img4;
            AppCompatImageView img4 = (AppCompatImageView) ViewFinder.find(R.id.img4, rootView);
            if (img4 == null) {
                break missingId;
            }

            id = R.id.img5;
            AppCompatImageView img5 = (AppCompatImageView) ViewFinder.find(R.id.img5, rootView);
            if (img5 == null) {
                break missingId;
            }

            id = R.id.seekbar1;
            // The cast is to SeekBar, which AppCompatSeekBar extends, so either class passes here,
            // while seekbar2 needs an AppCompatSeekBar.
            SeekBar seekbar1 = (SeekBar) ViewFinder.find(R.id.seekbar1, rootView);
            if (seekbar1 == null) {
                break missingId;
            }

            id = R.id.seekbar2;
            AppCompatSeekBar seekbar2 = (AppCompatSeekBar) ViewFinder.find(R.id.seekbar2, rootView);
            if (seekbar2 == null) {
                break missingId;
            }

            id = R.id.text1;
            AppCompatTextView text1 = (AppCompatTextView) ViewFinder.find(R.id.text1, rootView);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            AppCompatTextView text2 = (AppCompatTextView) ViewFinder.find(R.id.text2, rootView);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            AppCompatTextView text3 = (AppCompatTextView) ViewFinder.find(R.id.text3, rootView);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.viewSwitcher;
            ViewSwitcher viewSwitcher = (ViewSwitcher) ViewFinder.find(R.id.viewSwitcher, rootView);
            if (viewSwitcher == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the root cast here throws
            // ClassCastException if the layout's top view is not a RelativeLayout.
            return new FragmentWatermarkEditorBinding((RelativeLayout) rootView, closeButton, colorList,
                    img1,
                    img2, img3, img4,
                    img5, seekbar1, seekbar2,
                    text1, text2, text3,
                    viewSwitcher);
        }
        // For example, if img3 is absent, id still equals R.id.img3 and the message ends with
        // ":id/img3".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
