/*
 * Gives typed access to the views of the item_file_my_creator row. inflate builds the layout
 * without a parent and hands it to bind. bind looks up each required child by id in a fixed order
 * and returns a holder, or throws naming the first id it cannot find. The holder only stores
 * references and never changes the views.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.HighLightTextView;

public final class ItemFileMyCreatorBinding implements BindingHolder {
  public final RelativeLayout rootView;

  public final AppCompatImageView imageView;

  public final HighLightTextView titleView;

  public final AppCompatTextView sizeView;

  public final HighLightTextView pathView;

  public ItemFileMyCreatorBinding(RelativeLayout rootView,
      AppCompatImageView imageView,
      HighLightTextView titleView,
      AppCompatTextView sizeView,
      HighLightTextView pathView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.sizeView = sizeView;
    this.pathView = pathView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemFileMyCreatorBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root itself is returned, unattached,
    // so its layout_ attributes are not applied until the caller adds it to a parent.
    return bind(inflater.inflate(R.layout.item_file_my_creator, null, false));
  }

  public static ItemFileMyCreatorBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // btnRowMore must be present, but no field keeps it, so code that needs that view has to
      // look it up on the root itself.
      id = R.id.btnRowMore;
      if ((AppCompatImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      HighLightTextView titleView = (HighLightTextView) ViewFinder.findChildViewById(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvSummarySize;
      AppCompatTextView sizeView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (sizeView == null) {
        break missingId;
      }

      id = R.id.tvTagPath;
      HighLightTextView pathView = (HighLightTextView) ViewFinder.findChildViewById(id, rootView);
      if (pathView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a type check, so binding a root of another
      // class throws ClassCastException, and only after every child was found.
      return new ItemFileMyCreatorBinding((RelativeLayout) rootView, imageView, titleView, sizeView,
          pathView);
    }
    // id still holds the id that was tried last, which is the missing one; getResourceName turns
    // it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
