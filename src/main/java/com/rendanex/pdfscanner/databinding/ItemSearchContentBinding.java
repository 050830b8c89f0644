/*
 * Checks that the item_search_content card contains a highlight text view and a secondary text
 * view, then wraps only the card root. bind tests both ids in order and throws, naming the first
 * one it cannot find.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.HighLightTextView;

public final class ItemSearchContentBinding implements BindingHolder {
  public final CardView rootView;

  public ItemSearchContentBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemSearchContentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_search_content, null, false));
  }

  public static ItemSearchContentBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // Both children are only checked for presence and the right class; no field keeps them, so
      // callers must look them up on the root.
      id = R.id.tvContent;
      if ((HighLightTextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.tvSecondary;
      if ((AppCompatTextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      // The unchecked cast requires a CardView root.
      return new ItemSearchContentBinding((CardView) rootView);
    }
    // The message names tvContent or tvSecondary, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
