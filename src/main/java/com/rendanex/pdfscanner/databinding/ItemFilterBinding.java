/*
 * Gives typed access to the item_filter card's icon, check mark and label. inflate creates the
 * layout and delegates to bind. bind resolves the three children in order, stops at the first one
 * missing and throws with its resource name. When all three are found, it returns a holder that
 * keeps them next to the CardView root.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.rendanex.pdfscanner.R;

public final class ItemFilterBinding implements BindingHolder {
  public final CardView rootView;

  public final AppCompatImageView iconView;

  public final AppCompatImageView checkView;

  public final AppCompatTextView labelView;

  public ItemFilterBinding(CardView rootView, AppCompatImageView iconView,
      AppCompatImageView checkView, AppCompatTextView labelView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.checkView = checkView;
    this.labelView = labelView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemFilterBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_filter, null, false));
  }

  public static ItemFilterBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // imgPreview is stored as iconView and imageView as checkView, so field names and layout ids
      // differ; a change to either side must follow this mapping.
      id = R.id.imgPreview;
      AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView checkView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.tvOption;
      AppCompatTextView labelView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (labelView == null) {
        break missingId;
      }

      // The root must be a CardView; a root of any other class makes this cast throw
      // ClassCastException.
      return new ItemFilterBinding((CardView) rootView, iconView, checkView, labelView);
    }
    // Only the first missing id is reported, because control leaves the labeled block at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
