/*
 * Wraps the media_grid_item layout, whose root must itself be a MediaGrid; no child views are
 * checked.
 */
package com.zhihu.matisse.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;

import com.zhihu.matisse.internal.ui.widget.MediaGrid;

public final class MediaGridItemBinding implements BindingHolder {
  public final MediaGrid root;

  public MediaGridItemBinding(MediaGrid rootView) {
    this.root = rootView;
  }

  public static MediaGridItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.media_grid_item, null, false));
  }

  /**
   * Only null is rejected here; a non-null root of another type throws ClassCastException at the
   * cast.
   */
  public static MediaGridItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MediaGridItemBinding((MediaGrid) rootView);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
