/*
 * Checks that the item_file_tag card contains all six of its required children, then wraps the
 * card root. bind tries each id in turn and throws on the first one it cannot find. No child is
 * kept, so the holder exposes only the root, through rootView and getRoot.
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
import com.rendanex.pdfscanner.ui.view.FileInfoView;

public final class ItemFileTagBinding implements BindingHolder {
  public final CardView rootView;

  public ItemFileTagBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemFileTagBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_file_tag, null, false));
  }

  public static ItemFileTagBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // The four info views are checked one after another; if several are absent, only the first
      // one in this order is reported.
      id = R.id.infoView1;
      if ((FileInfoView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.infoView2;
      if ((FileInfoView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.infoView3;
      if ((FileInfoView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.infoView4;
      if ((FileInfoView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.tvCornerTag;
      if ((AppCompatImageView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      if ((AppCompatTextView) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a CardView throws ClassCastException here,
      // after all six children have passed.
      return new ItemFileTagBinding((CardView) rootView);
    }
    // id is the one that failed, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
