/*
 * Binds the fragment_preview_item layout by checking for the ImageViewTouch under image_view and
 * then the ImageView under video_play_button, keeping only the FrameLayout root.
 */
package com.zhihu.matisse.databinding;

import com.rendanex.pdfscanner.R;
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

  /**
   * The tree is inflated without a parent; the caller attaches getRoot() itself.
   */
  public static FragmentPreviewItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_preview_item, null, false));
  }

  /**
   * If image_view is absent, video_play_button is never looked up and the exception names
   * image_view; if only video_play_button is absent, id has advanced to it.
   */
  public static FragmentPreviewItemBinding bind(View rootView) {
    // id holds the view that was checked last, so a failed check reports it
    int id = R.id.image_view;
    if ((ImageViewTouch) ViewFinder.findChildViewById(R.id.image_view, rootView) != null) {
      id = R.id.video_play_button;
      if ((ImageView) ViewFinder.findChildViewById(R.id.video_play_button, rootView) != null) {
        // Reached only when both lookups return non-null; the root must be a FrameLayout or the
        // cast throws.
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
