package com.zhihu.matisse.databinding;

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

  public static FragmentMediaSelectionBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(2131492967, null, false));
  }

  /**
   * With a single required child its id is used directly, with no running id.
   */
  public static FragmentMediaSelectionBinding bind(View rootView) {
    if ((RecyclerView) ViewFinder.findChildViewById(2131296902, rootView) == null) {
      String missingId = rootView.getResources().getResourceName(2131296902);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or this throws ClassCastException. No field keeps the list
    // view.
    return new FragmentMediaSelectionBinding((FrameLayout) rootView);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
