/*
 * Binds the view_file_info layout. inflate inflates it without a parent, and bind looks up the
 * image, title and size views in that order. A binding is returned only when all three are found,
 * with the root cast to LinearLayout.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;

/**
 * Binding of view_file_info: thumbnail, name and date of one file (FileInfoView).
 */
public final class ViewFileInfoBinding implements BindingHolder {
  public final LinearLayout rootView;

  public final AppCompatImageView imageView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView sizeView;

  /**
   * The two AppCompatTextView arguments can be swapped without a compile error, so the order must
   * stay image, title, size, as bind passes them.
   */
  public ViewFileInfoBinding(LinearLayout rootView, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView sizeView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.sizeView = sizeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewFileInfoBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_file_info, null, false));
  }

  public static ViewFileInfoBinding bind(View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each failed lookup breaks out of the block with id left at that view, so only the first
    // missing one is reported: a layout lacking both titleView and sizeView names only titleView.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewFinder.find(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = ViewFinder.find(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.sizeView;
      AppCompatTextView sizeView = ViewFinder.find(id, rootView);
      if (sizeView == null) {
        break missingId;
      }

      return new ViewFileInfoBinding((LinearLayout) rootView, imageView, titleView, sizeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
