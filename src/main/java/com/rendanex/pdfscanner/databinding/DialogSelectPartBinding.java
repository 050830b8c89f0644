/*
 * Binds a part-selection dialog whose LinearLayout root contains one required RecyclerView.
 * inflate creates the tree, and bind either returns the holder with the list or throws naming the
 * missing ID.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.pdfscanner.R;

public final class DialogSelectPartBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  /**
   * The list view is stored by reference; this class sets no adapter or layout manager on it.
   */
  public DialogSelectPartBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPartBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree is not attached to any parent, so the caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.dialog_select_part, null, false));
  }

  @NonNull
  public static DialogSelectPartBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (listView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new DialogSelectPartBinding((LinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
