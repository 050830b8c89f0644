/*
 * Binds the item_select_part layout. inflate inflates it without a parent and hands the root to
 * bind, which looks up the one required image view and wraps it together with the root, cast to
 * RelativeLayout.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;

import com.rendanex.pdfscanner.R;

/**
 * Binding of item_select_part: one part thumbnail.
 */
public final class ItemSelectPartBinding implements BindingHolder {
  public final RelativeLayout rootView;

  public final AppCompatImageView imageView;

  public ItemSelectPartBinding(RelativeLayout rootView, AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSelectPartBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // caller attaches the row itself.
    return bind(inflater.inflate(R.layout.item_select_part, null, false));
  }

  public static ItemSelectPartBinding bind(View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // break jumps past the return to the throw, with id still naming the view not found; a root
    // that is not a RelativeLayout fails the cast instead.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewFinder.find(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      return new ItemSelectPartBinding((RelativeLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
