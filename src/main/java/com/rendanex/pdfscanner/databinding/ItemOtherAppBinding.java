/*
 * Checks that the item_other_app card contains its image and app-name views, then wraps only the
 * card root. bind tests both ids in order and throws, naming the first one it cannot find.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rendanex.pdfscanner.R;

public final class ItemOtherAppBinding implements BindingHolder {
  public final CardView rootView;

  public ItemOtherAppBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemOtherAppBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_other_app, null, false));
  }

  public static ItemOtherAppBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // Both children are only tested for presence; callers must find them on the root themselves.
      id = R.id.imageView;
      if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      // The unchecked cast requires a CardView root.
      return new ItemOtherAppBinding((CardView) rootView);
    }
    // id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
