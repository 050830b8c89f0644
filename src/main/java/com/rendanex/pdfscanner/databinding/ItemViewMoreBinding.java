/*
 * Wraps the item_view_more layout, whose root is the only view held. inflate inflates it without a
 * parent, and bind only checks and casts that root.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.rendanex.pdfscanner.R;

/**
 * Binding of item_view_more: the empty "more" cell of the file list; only the root is used.
 */
public final class ItemViewMoreBinding implements BindingHolder {
  public final RelativeLayout root;

  public ItemViewMoreBinding(RelativeLayout root) {
    this.root = root;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ItemViewMoreBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_view_more, null, false));
  }

  public static ItemViewMoreBinding bind(View rootView) {
    // A null root gives a NullPointerException naming rootView; a root of another type fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemViewMoreBinding((RelativeLayout) rootView);
  }
}
