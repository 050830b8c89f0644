/*
 * Wraps the item_page_preview layout and its single image view. inflate builds the layout and
 * calls bind. bind requires the imageView child and throws with its resource name if it is absent;
 * otherwise it returns a holder with the view and the RelativeLayout root.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.rendanex.pdfscanner.R;

public final class ItemPagePreviewBinding implements BindingHolder {
  public final RelativeLayout rootView;

  public final AppCompatImageView imageView;

  public ItemPagePreviewBinding(RelativeLayout rootView, AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemPagePreviewBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_page_preview, null, false));
  }

  public static ItemPagePreviewBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // This is the only required child, so the failure path can only ever report this id.
      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemPagePreviewBinding((RelativeLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
