/*
 * Gives typed access to the item_page_extractor card: two image views, a RelativeLayout and a
 * secondary label. inflate creates the layout and delegates to bind. bind resolves four ids in
 * order and throws, naming the first one absent. When all four are found, it returns a holder that
 * stores them with the CardView root.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.rendanex.pdfscanner.R;

public final class ItemPageExtractorBinding implements BindingHolder {
  public final CardView rootView;

  public final AppCompatImageView iconView;

  public final AppCompatImageView checkView;

  public final RelativeLayout contentLayout;

  public final AppCompatTextView labelView;

  public ItemPageExtractorBinding(CardView rootView, AppCompatImageView iconView,
      AppCompatImageView checkView, RelativeLayout contentLayout, AppCompatTextView labelView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.checkView = checkView;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemPageExtractorBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_page_extractor, null, false));
  }

  public static ItemPageExtractorBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // imgCheck is kept as iconView and imageView as checkView, so each field name is not the
      // name of the id it came from.
      id = R.id.imgCheck;
      AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView checkView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (checkView == null) {
        break missingId;
      }

      // The view with id progressBar is cast to RelativeLayout and kept as contentLayout; a
      // non-null view of another class under this id throws ClassCastException before the null
      // check runs.
      id = R.id.progressBar;
      RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvSecondary;
      AppCompatTextView labelView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (labelView == null) {
        break missingId;
      }

      // The root must be a CardView for this unchecked cast to succeed.
      return new ItemPageExtractorBinding((CardView) rootView, iconView, checkView, contentLayout,
          labelView);
    }
    // Control only reaches this line through a break, and id is then the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
