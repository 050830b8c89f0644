/*
 * Binds the photo_capture_item layout. bind requires the TextView under R.id.hint and keeps the
 * root, which must be a SquareFrameLayout.
 */
package com.zhihu.matisse.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import viewutil.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public final class PhotoCaptureItemBinding implements BindingHolder {
  public final SquareFrameLayout root;

  public PhotoCaptureItemBinding(SquareFrameLayout rootView) {
    this.root = rootView;
  }

  /**
   * Inflated with no parent and not attached to one.
   */
  public static PhotoCaptureItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.photo_capture_item, null, false));
  }

  public static PhotoCaptureItemBinding bind(View rootView) {
    // Only one id is required, so it is used directly for the message without tracking which check
    // failed.
    if ((TextView) ViewFinder.findChildViewById(R.id.hint, rootView) == null) {
      String missingId = rootView.getResources().getResourceName(R.id.hint);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The hint view is checked but not stored.
    return new PhotoCaptureItemBinding((SquareFrameLayout) rootView);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
