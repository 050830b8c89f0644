/*
 * Confirms that the item_font card has two image views, a third image view and a progress bar,
 * then wraps only the card root. bind checks the four ids in order and throws on the first one
 * absent. None of the children are stored, so callers reach them through the root.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.rendanex.pdfscanner.R;

public final class ItemFontBinding implements BindingHolder {
  public final CardView rootView;

  public ItemFontBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemFontBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_font, null, false));
  }

  public static ItemFontBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // All four lookups only test for presence, and a non-null view of the wrong class fails the
      // cast with ClassCastException.
      id = R.id.imgIcon;
      if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.imageView;
      if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.progressBar;
      if ((ProgressBar) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      // The root is cast unchecked, so bind accepts only a CardView root.
      return new ItemFontBinding((CardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
