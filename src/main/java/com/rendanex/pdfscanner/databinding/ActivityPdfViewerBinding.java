/*
 * Inflates or binds the activity_pdf_viewer layout. It verifies btnPdfTools, two fragment
 * containers, pdfView and topBar in order, then keeps the button, the PDFView and the top bar with
 * the RelativeLayout root. Any null lookup aborts bind with an exception naming that ID.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rendanex.pdfscanner.ui.view.TopBarViewer;

public final class ActivityPdfViewerBinding implements BindingHolder {
  public final RelativeLayout rootView;

  /**
   * Holds the FloatingActionButton found under R.id.btnPdfTools.
   */
  public final FloatingActionButton fab;

  /**
   * Holds the PDFView found under R.id.pdfView.
   */
  public final PDFView pdfView;

  /**
   * Holds the view found under R.id.topBar.
   */
  public final TopBarViewer topBar;

  public ActivityPdfViewerBinding(RelativeLayout rootView,
      FloatingActionButton fab, PDFView pdfView,
      TopBarViewer topBar) {
    this.rootView = rootView;
    this.fab = fab;
    this.pdfView = pdfView;
    this.topBar = topBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityPdfViewerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_pdf_viewer, null, false));
  }

  public static ActivityPdfViewerBinding bind(View rootView) {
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

      // search_fragment_container must exist too, or bind throws before pdfView is checked.
      id = R.id.search_fragment_container;
      FragmentContainerView fullscreenContainer = ViewFinder.find(id, rootView);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewFinder.find(id, rootView);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarViewer topBar = ViewFinder.find(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ActivityPdfViewerBinding((RelativeLayout) rootView, fab, pdfView, topBar);
    }
    // getResourceName throws Resources.NotFoundException rather than returning a name if the ID is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
