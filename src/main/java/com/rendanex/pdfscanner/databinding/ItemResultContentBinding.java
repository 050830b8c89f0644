/*
 * Wraps the item_result_content card and its one highlight text view. inflate builds the layout
 * and delegates to bind. bind requires tvContent and throws with its resource name if that view is
 * absent.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.HighLightTextView;

public final class ItemResultContentBinding implements BindingHolder {
  public final CardView rootView;

  public final HighLightTextView textView;

  public ItemResultContentBinding(CardView rootView, HighLightTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemResultContentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_result_content, null, false));
  }

  public static ItemResultContentBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // The view is cast to HighLightTextView, so a plain text view under tvContent fails the cast
      // rather than the null check.
      id = R.id.tvContent;
      HighLightTextView textView = (HighLightTextView) ViewFinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // The root must be a CardView for this unchecked cast.
      return new ItemResultContentBinding((CardView) rootView, textView);
    }
    // With one required child, the message can only name tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
