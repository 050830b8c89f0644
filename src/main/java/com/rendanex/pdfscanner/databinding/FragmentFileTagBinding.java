/*
 * Binds the file tag screen: a RelativeLayout root with a native banner, a button, a LinearLayout
 * and a RecyclerView. bind checks four IDs in order and throws with the first missing one's name.
 * On success it keeps the button, layout and list; the banner is required but not stored. inflate
 * creates the tree from fragment_file_tag and delegates to bind.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.ad.view.NativeBanner;
import com.rendanex.pdfscanner.R;

/**
 * The field names differ from the resource IDs used to fill them; the mapping is set by the
 * argument order in bind.
 */
public final class FragmentFileTagBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton addTagButton;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final RecyclerView tagListView;

  /**
   * Parameters are positional (button, then layout, then list), matching the order in which bind
   * passes them.
   */
  public FragmentFileTagBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton addTagButton, @NonNull LinearLayout tagLayout,
      @NonNull RecyclerView tagListView) {
    this.rootView = rootView;
    this.addTagButton = addTagButton;
    this.tagLayout = tagLayout;
    this.tagListView = tagListView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileTagBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated tree stays detached because no parent is given.
    return bind(inflater.inflate(R.layout.fragment_file_tag, null, false));
  }

  @NonNull
  public static FragmentFileTagBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      NativeBanner banner = (NativeBanner) ViewFinder.findChildViewById(id, rootView);
      if (banner == null) {
        break missingId;
      }

      // addTagButton is filled from the view whose ID is permissionButton, and tagLayout below
      // from permissionLayout.
      id = R.id.permissionButton;
      AppCompatButton addTagButton = (AppCompatButton) ViewFinder.findChildViewById(id, rootView);
      if (addTagButton == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      LinearLayout tagLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView tagListView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (tagListView == null) {
        break missingId;
      }

      // Passes the three found views in constructor order; the cast needs a RelativeLayout root.
      return new FragmentFileTagBinding((RelativeLayout) rootView, addTagButton, tagLayout,
          tagListView);
    }
    // If only the list is missing, id holds listView here, since the three earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
