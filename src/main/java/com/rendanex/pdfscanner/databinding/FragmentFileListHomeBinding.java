/*
 * Binds the home file list layout but keeps only its RelativeLayout root. bind still requires six
 * children in order: a banner, a button, a LinearLayout, a progress bar, a RecyclerView and a text
 * view. It throws naming the first absent one, and none of the six is stored. inflate creates the
 * tree from fragment_file_list_home and calls bind.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.ad.view.Banner;
import com.rendanex.pdfscanner.R;

/**
 * With no child fields, getRoot() is the only access to the tree, and any inner view has to be
 * found from it.
 */
public final class FragmentFileListHomeBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Takes only the root, so constructing directly performs none of the presence checks that bind
   * does.
   */
  public FragmentFileListHomeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileListHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false return the unattached root for the caller to place.
    return bind(inflater.inflate(R.layout.fragment_file_list_home, null, false));
  }

  @NonNull
  public static FragmentFileListHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      // Like every later lookup here, the banner's result is null-checked and then not kept.
      id = R.id.banner;
      Banner banner = (Banner) ViewFinder.findChildViewById(id, rootView);
      if (banner == null) {
        break missingId;
      }

      id = R.id.permissionButton;
      AppCompatButton permissionButton =
          (AppCompatButton) ViewFinder.findChildViewById(id, rootView);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      LinearLayout permissionLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (loadingProgressBar == null) {
        break missingId;
      }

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

      // Reached only when all six lookups returned a view; only the root is passed on.
      return new FragmentFileListHomeBinding((RelativeLayout) rootView);
    }
    // For example, if the layout has the banner and permission button but no permissionLayout, id
    // is permissionLayout here and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
