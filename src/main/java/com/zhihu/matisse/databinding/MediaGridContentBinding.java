/*
 * Validates an existing view tree that contains check_view, gif, media_thumbnail and
 * video_duration, and wraps its root unchanged. There is no inflate method here, so the caller
 * must supply a tree that is already built.
 */
package com.zhihu.matisse.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import viewutil.ViewFinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhihu.matisse.internal.ui.widget.CheckView;

public final class MediaGridContentBinding implements BindingHolder {
  /**
   * Kept as a plain View, so no cast is made and any root type is accepted.
   */
  public final View rootView;

  public MediaGridContentBinding(View rootView) {
    this.rootView = rootView;
  }

  /**
   * The four lookups run in order. Example: with check_view and gif present but media_thumbnail
   * absent, the throw names R.id.media_thumbnail and video_duration is never checked.
   */
  public static MediaGridContentBinding bind(View rootView) {
    // id holds the view that was checked last, so a failed check reports it
    int id = R.id.check_view;
    if ((CheckView) ViewFinder.findChildViewById(R.id.check_view, rootView) != null) {
      id = R.id.gif;
      if ((ImageView) ViewFinder.findChildViewById(R.id.gif, rootView) != null) {
        id = R.id.media_thumbnail;
        if ((ImageView) ViewFinder.findChildViewById(R.id.media_thumbnail, rootView) != null) {
          id = R.id.video_duration;
          if ((TextView) ViewFinder.findChildViewById(R.id.video_duration, rootView) != null) {
            return new MediaGridContentBinding(rootView);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
