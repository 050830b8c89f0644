/*
 * Binds the fragment_media_selection layout, whose only required child is the RecyclerView under
 * R.id.recyclerview; the FrameLayout root is the only thing kept.
 */
package com.zhihu.matisse.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import viewutil.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentMediaSelectionBinding implements BindingHolder {
  public final FrameLayout root;

  public FragmentMediaSelectionBinding(FrameLayout rootView) {
    this.root = rootView;
  }

  /**
   * Inflated with no parent and not attached to one.
   */
  public static FragmentMediaSelectionBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_media_selection, null, false));
  }

  public static FragmentMediaSelectionBinding bind(View rootView) {
    // With a single required view the missing id is already known, so the check throws directly
    // without an id-tracking chain.
    if ((RecyclerView) ViewFinder.findChildViewById(R.id.recyclerview, rootView) == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recyclerview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new FragmentMediaSelectionBinding((FrameLayout) rootView);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
