/*
 * Gives typed access to a scanned-image row: image, progress bar, corner badge and page label.
 * inflate builds item_image_scan and calls bind. bind resolves the four children in a fixed order
 * and throws on the first one absent. On success it returns a holder with the children and the
 * RelativeLayout root. ItemPageBinding binds the same ids, apart from the progress bar.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;

public final class ItemImageScanBinding implements BindingHolder {
  public final RelativeLayout rootView;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final AppCompatImageView badgeView;

  public final AppCompatTextView labelView;

  public ItemImageScanBinding(RelativeLayout rootView, ImageView imageView,
      ProgressBar progressBar, AppCompatImageView badgeView, AppCompatTextView labelView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.badgeView = badgeView;
    this.labelView = labelView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemImageScanBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_image_scan, null, false));
  }

  public static ItemImageScanBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // The id is stored in id before each lookup so that the error path can name it after a
      // break.
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      // tvCorner is cast to AppCompatImageView and kept as badgeView; if the view with that id is
      // of another class, the cast throws ClassCastException.
      id = R.id.tvCorner;
      AppCompatImageView badgeView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.tvPage;
      AppCompatTextView labelView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (labelView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this unchecked cast throws.
      return new ItemImageScanBinding((RelativeLayout) rootView, imageView, progressBar, badgeView,
          labelView);
    }
    // getResourceName fails with Resources.NotFoundException if the id is not a known resource,
    // and that would replace this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
