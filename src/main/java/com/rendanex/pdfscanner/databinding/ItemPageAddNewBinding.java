/*
 * Checks that the item_page_add_new card holds its two sheet buttons, then wraps only the card
 * root. bind tests btnSheetNewPage and then btnSheetNewScan and throws, naming the first one
 * absent.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.rendanex.pdfscanner.R;

public final class ItemPageAddNewBinding implements BindingHolder {
  public final CardView rootView;

  public ItemPageAddNewBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemPageAddNewBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_page_add_new, null, false));
  }

  public static ItemPageAddNewBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // The buttons are text views checked only for presence; no field keeps them, so click
      // handling must look them up on the root.
      id = R.id.btnSheetNewPage;
      if ((AppCompatTextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.btnSheetNewScan;
      if ((AppCompatTextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException.
      return new ItemPageAddNewBinding((CardView) rootView);
    }
    // This is the shared failure path for both lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
