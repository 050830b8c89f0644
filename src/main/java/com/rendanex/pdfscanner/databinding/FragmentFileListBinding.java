/*
 * Binds a file list screen layout holding a RecyclerView and a text view inside a RelativeLayout.
 * inflate builds it from fragment_file_list. bind requires the list and then the text view,
 * throwing with the name of whichever is absent first. The holder gives both views and the root to
 * the caller.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.pdfscanner.R;

public final class FragmentFileListBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView emptyView;

  /**
   * Keeps the list and text view by reference; this class does not show or hide either of them.
   */
  public FragmentFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listView, @NonNull AppCompatTextView emptyView) {
    this.rootView = rootView;
    this.listView = listView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.fragment_file_list, null, false));
  }

  @NonNull
  public static FragmentFileListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AppCompatTextView emptyView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a RelativeLayout.
      return new FragmentFileListBinding((RelativeLayout) rootView, listView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
