package com.zhihu.matisse.databinding;

import binding.BindingHolder;

import viewutil.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class FragmentPreviewItemBinding implements BindingHolder {
  public final FrameLayout root;

  public FragmentPreviewItemBinding(FrameLayout rootView) {
    this.root = rootView;
  }

  public static FragmentPreviewItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(2131492973, null, false));
  }

  /**
   * Two required children are checked in this order. Only the root is kept, so they must be found
   * again from it.
   */
  public static FragmentPreviewItemBinding bind(View rootView) {
    // id holds the view that was checked last, so a failed check reports it
    int id = 2131296695;
    if ((ImageViewTouch) ViewFinder.findChildViewById(2131296695, rootView) != null) {
      id = 2131297120;
      if ((ImageView) ViewFinder.findChildViewById(2131297120, rootView) != null) {
        // Reached only if both children exist. The root must be a FrameLayout or the cast throws.
        return new FragmentPreviewItemBinding((FrameLayout) rootView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
