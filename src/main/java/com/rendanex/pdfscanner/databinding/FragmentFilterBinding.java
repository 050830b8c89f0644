/*
 * Holds the LinearLayout root of fragment_filter together with its list and its text view. bind
 * finds both children by ID and throws, naming the first one that is absent, before any binding
 * object exists. inflate creates the layout without a parent and hands it straight to bind.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.pdfscanner.R;

public final class FragmentFilterBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView;

  public FragmentFilterBinding(@NonNull LinearLayout rootView1,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView1;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree is not attached, so the caller must add getRoot to a parent or set it as
    // content.
    return bind(inflater.inflate(R.layout.fragment_filter, null, false));
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View view) {
    int id;
    // Checks run in a fixed order: the list first, then the text view. If both are absent, only
    // recyclerView is reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findViewById(R.id.recyclerView, view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.filterTextView;
      AppCompatTextView textView = ViewFinder.findViewById(R.id.filterTextView, view);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails if the layout's top view is another type.
      return new FragmentFilterBinding((LinearLayout) view, recyclerView, textView);
    }
    // Reached only through a break; id holds the ID that failed its lookup.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
