/*
 * Gives typed access to a project card: a square thumbnail and three text views. inflate builds
 * item_project and passes it to bind. bind checks five ids in order and throws on the first one
 * absent. It keeps four of them, plus the CardView root.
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

public final class ItemProjectBinding implements BindingHolder {
  public final CardView rootView;

  public final SquareImageView imageView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView sizeView;

  public ItemProjectBinding(CardView rootView,
      SquareImageView imageView, AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatTextView sizeView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.sizeView = sizeView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemProjectBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_project, null, false));
  }

  public static ItemProjectBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // btnMoreProject must exist but is not kept, so menu handling has to look it up on the root.
      id = R.id.btnMoreProject;
      if ((AppCompatImageButton) ViewFinder.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The thumbnail is cast to SquareImageView, so a plain ImageView under this id would throw
      // ClassCastException.
      SquareImageView imageView = (SquareImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // tvName, tvSubtitle and tvSummary map to titleView, subtitleView and sizeView, in that
      // order.
      id = R.id.tvName;
      AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      AppCompatTextView sizeView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (sizeView == null) {
        break missingId;
      }

      // Three arguments share the type AppCompatTextView, so a swap here would compile and show
      // text in the wrong view.
      return new ItemProjectBinding((CardView) rootView, imageView, titleView,
          subtitleView, sizeView);
    }
    // id names the child that failed, because it is set just before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
