/*
 * Gives typed access to a search-result group card: group icon, highlighted name and a count text.
 * inflate builds item_result_group and calls bind. bind resolves three ids in order and throws,
 * naming the first one absent. When all are found, it returns a holder with them and the CardView
 * root.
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
import com.rendanex.pdfscanner.ui.view.HighLightTextView;

public final class ItemResultGroupBinding implements BindingHolder {
  public final CardView rootView;

  public final AppCompatImageView iconView;

  public final HighLightTextView textView;

  public final AppCompatTextView countView;

  public ItemResultGroupBinding(CardView rootView, AppCompatImageView iconView,
      HighLightTextView textView, AppCompatTextView countView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
    this.countView = countView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemResultGroupBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_result_group, null, false));
  }

  public static ItemResultGroupBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that the error path can report it.
      id = R.id.imgGroup;
      AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      // tvFileName is kept as textView and needs to be a HighLightTextView.
      id = R.id.tvFileName;
      HighLightTextView textView = (HighLightTextView) ViewFinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // tvFileSize is kept as countView, so callers set the count through this field, not by id.
      id = R.id.tvFileSize;
      AppCompatTextView countView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (countView == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new ItemResultGroupBinding((CardView) rootView, iconView, textView, countView);
    }
    // id is the missing view's id whenever control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
