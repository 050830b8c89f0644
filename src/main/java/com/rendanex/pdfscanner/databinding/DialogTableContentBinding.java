/*
 * Binds a table-of-contents dialog layout: a RelativeLayout root with one required RecyclerView.
 * inflate builds it from dialog_table_content. bind checks that the list exists before creating
 * the holder, and otherwise throws with the list's resource name.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.pdfscanner.R;

public final class DialogTableContentBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listView;

  /**
   * Holds both references unchanged; no adapter or layout manager is set on the list here.
   */
  public DialogTableContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTableContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false return the root itself, detached, for the caller to
    // place.
    return bind(inflater.inflate(R.layout.dialog_table_content, null, false));
  }

  @NonNull
  public static DialogTableContentBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (listView == null) {
        break missingId;
      }

      // Uses the same list ID as the part-selection dialog, but this cast needs a RelativeLayout
      // root.
      return new DialogTableContentBinding((RelativeLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
