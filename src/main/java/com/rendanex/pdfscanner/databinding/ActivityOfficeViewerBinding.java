/*
 * Inflates or binds the activity_office_viewer layout. It checks five IDs: btnPdfTools, two
 * fragment containers, rootLayout and topBar. Three of the views and the RelativeLayout root are
 * kept as fields. A null lookup for any of the five ends the bind with an exception naming that
 * ID.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rendanex.pdfscanner.ui.view.TopBarViewer;

public final class ActivityOfficeViewerBinding implements BindingHolder {
  public final RelativeLayout rootView;

  /**
   * Holds the FloatingActionButton found under R.id.btnPdfTools.
   */
  public final FloatingActionButton fab;

  /**
   * Holds the RelativeLayout found under R.id.rootLayout. It comes from a lookup inside the tree,
   * so it is a separate field from rootView.
   */
  public final RelativeLayout layout;

  /**
   * Holds the view found under R.id.topBar.
   */
  public final TopBarViewer topBar;

  public ActivityOfficeViewerBinding(RelativeLayout rootView,
      FloatingActionButton fab, RelativeLayout layout,
      TopBarViewer topBar) {
    this.rootView = rootView;
    this.fab = fab;
    this.layout = layout;
    this.topBar = topBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityOfficeViewerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_office_viewer, null, false));
  }

  public static ActivityOfficeViewerBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.btnPdfTools;
      FloatingActionButton fab = ViewFinder.find(id, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.host_fragment_container;
      FragmentContainerView mainFragment = ViewFinder.find(id, rootView);
      if (mainFragment == null) {
        break missingId;
      }

      // Both host_fragment_container and search_fragment_container must be present for bind to
      // return.
      id = R.id.search_fragment_container;
      FragmentContainerView fullscreenContainer = ViewFinder.find(id, rootView);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout mainLayout = ViewFinder.find(id, rootView);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarViewer topBar = ViewFinder.find(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      // The local mainLayout (R.id.rootLayout) goes into the layout parameter. The cast of
      // rootView throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityOfficeViewerBinding((RelativeLayout) rootView, fab, mainLayout, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
