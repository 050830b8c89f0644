/*
 * Gives typed access to the item_group card's more button and its three text views. inflate
 * creates the layout and passes it to bind. bind resolves five ids in order; a null result at any
 * step jumps to the error path, which throws with the resource name of that id. Four of the five
 * found views go into the holder.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.SquareImageView;

public final class ItemGroupBinding implements BindingHolder {
  public final CardView rootView;

  public final AppCompatImageButton moreButton;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView countView;

  public ItemGroupBinding(CardView rootView, AppCompatImageButton moreButton,
      AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatTextView countView) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.countView = countView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemGroupBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_group, null, false));
  }

  public static ItemGroupBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // btnMore is the first lookup, so if several views are absent, the error names this one
      // first.
      id = R.id.btnMore;
      AppCompatImageButton moreButton = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (moreButton == null) {
        break missingId;
      }

      // A SquareImageView with this id must exist, yet the holder does not keep it.
      id = R.id.imageView;
      if ((SquareImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      // tvName is stored as subtitleView and tvSubtitle as countView; the field names do not
      // follow the ids, so keep this mapping in mind when reading callers.
      id = R.id.tvName;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView countView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (countView == null) {
        break missingId;
      }

      // Argument order here matches the constructor's order of parameters; swapping two text views
      // would compile without error because they share a type.
      return new ItemGroupBinding((CardView) rootView, moreButton, titleView, subtitleView,
          countView);
    }
    // id holds the last id assigned before the break, so the message always names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
