/*
 * Holds the views of the activity_preload layout. inflate creates the tree without a parent, and
 * bind verifies five IDs in order. It keeps the start button, image view and progress bar in
 * fields and throws NullPointerException naming the first missing ID. native_banner and img_layout
 * must exist but are not kept.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.rendanex.ad.view.NativeBanner;
import com.rendanex.pdfscanner.R;

public final class ActivityPreloadBinding implements BindingHolder {
  public final AppCompatButton actionButton;

  public final AppCompatImageView imageView;

  public final ProgressBar progressBar;

  public final RelativeLayout root;

  /**
   * Only stores the given references; no null checks happen here, unlike in bind.
   */
  public ActivityPreloadBinding(RelativeLayout root, AppCompatButton actionButton,
      AppCompatImageView imageView, ProgressBar progressBar) {
    this.root = root;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * id is updated before every lookup, so a failed lookup leaves it naming that view. For example,
   * if start_button is absent, img_layout and the later IDs are never looked up.
   */
  public static ActivityPreloadBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.native_banner;
      NativeBanner banner = (NativeBanner) ViewFinder.find(R.id.native_banner, rootView);
      if (banner == null) {
        break missingId;
      }

      id = R.id.start_button;
      // The actionButton field is filled from R.id.start_button, not from an ID with the field's
      // name.
      AppCompatButton actionButton = (AppCompatButton) ViewFinder.find(R.id.start_button, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.img_layout;
      CardView imgLayout = (CardView) ViewFinder.find(R.id.img_layout, rootView);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewFinder.find(R.id.imageView, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.find(R.id.progressBar, rootView);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityPreloadBinding((RelativeLayout) rootView, actionButton, imageView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityPreloadBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's top element itself, which bind
    // then casts to RelativeLayout.
    return bind(inflater.inflate(R.layout.activity_preload, null, false));
  }
}
