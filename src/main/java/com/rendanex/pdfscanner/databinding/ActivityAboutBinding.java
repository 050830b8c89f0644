/*
 * Inflates the activity_about layout, or wraps a view tree that is already inflated, and exposes
 * its LinearLayout root through getRoot. Before a binding is built, the code checks that
 * aboutFragment and tvOption are present.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;

public final class ActivityAboutBinding implements BindingHolder {
  public final LinearLayout rootView;

  public ActivityAboutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    // The view is inflated with a null parent and attachToRoot false, so it comes back detached.
    // The caller must attach getRoot itself, for example through setContentView.
    return bind(inflater.inflate(R.layout.activity_about, null, false));
  }

  public static ActivityAboutBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.aboutFragment;
      FragmentContainerView mainFragment = ViewFinder.find(id, rootView);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.tvOption;
      AppCompatTextView textView = ViewFinder.find(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root element is not a LinearLayout,
      // even when both required views were found.
      return new ActivityAboutBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
