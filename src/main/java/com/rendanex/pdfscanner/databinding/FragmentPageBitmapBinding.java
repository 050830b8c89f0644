/*
 * Binds the fragment_page_bitmap layout: a RelativeLayout root over two image views. inflate
 * creates the layout without a parent and passes it to bind. bind finds imageOne and then
 * imageTwo, and throws with the name of the first missing ID. getRoot returns the root.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.rendanex.pdfscanner.R;

public final class FragmentPageBitmapBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  public FragmentPageBitmapBinding(@NonNull RelativeLayout rootView1,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo) {
    this.rootView = rootView1;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout's top view is returned unattached, and the caller must add it to a parent.
    return bind(inflater.inflate(R.layout.fragment_page_bitmap, null, false));
  }

  @NonNull
  public static FragmentPageBitmapBinding bind(@NonNull View view) {
    int id;
    // The lookup order fixes the reported ID. With both images absent, id stays R.id.imageOne
    // because the block is left before imageTwo is searched.
    missingId: {
      id = R.id.imageOne;
      AppCompatImageView imageOne = ViewFinder.findViewById(R.id.imageOne, view);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      AppCompatImageView imageTwo = ViewFinder.findViewById(R.id.imageTwo, view);
      if (imageTwo == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout.
      return new FragmentPageBitmapBinding((RelativeLayout) view, imageOne, imageTwo);
    }
    // The resource name of id gives a readable message in place of a raw integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
