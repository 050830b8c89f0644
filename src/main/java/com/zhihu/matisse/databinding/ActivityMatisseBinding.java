/*
 * Binds the view tree of the activity_matisse layout. inflate builds the tree from the layout
 * resource with no parent. bind then checks that eleven required child views exist, in a fixed
 * order, and stops at the first one that is absent, naming it in a NullPointerException. Only the
 * root and the FrameLayouts found under bottom_toolbar, container and empty_view are kept in final
 * fields. The other views are looked up only to confirm that they are present.
 */
package com.zhihu.matisse.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import viewutil.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rendanex.ad.view.Banner;
import com.zhihu.matisse.internal.ui.widget.CheckRadioView;

public final class ActivityMatisseBinding implements BindingHolder {
  /**
   * Root of the bound layout, returned by getRoot; the caller attaches this view to a window or
   * parent.
   */
  public final RelativeLayout root;

  /**
   * Holds the view found under R.id.bottom_toolbar.
   */
  public final FrameLayout bottomContainer;

  /**
   * Holds the view found under R.id.container.
   */
  public final FrameLayout footerContainer;

  /**
   * Holds the view found under R.id.empty_view.
   */
  public final FrameLayout topContainer;

  public ActivityMatisseBinding(RelativeLayout rootView, FrameLayout bottomContainer,
      FrameLayout footerContainer, FrameLayout topContainer) {
    this.root = rootView;
    this.bottomContainer = bottomContainer;
    this.footerContainer = footerContainer;
    this.topContainer = topContainer;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the tree is not added anywhere and its
   * root gets no layout params from a parent; the caller must attach getRoot() itself.
   */
  public static ActivityMatisseBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_matisse, null, false));
  }

  /**
   * Each nested test runs only if the one before it passed, so no later id is looked up once an
   * earlier one is missing. Example: if banner and bottom_toolbar are found but button_apply is
   * not, id stays R.id.button_apply and the exception names that resource.
   */
  public static ActivityMatisseBinding bind(View rootView) {
    // id holds the view that was checked last, so a failed check reports it
    int id = R.id.banner;
    if ((Banner) ViewFinder.findChildViewById(R.id.banner, rootView) != null) {
      id = R.id.bottom_toolbar;
      FrameLayout bottomContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.bottom_toolbar, rootView);
      if (bottomContainer != null) {
        id = R.id.button_apply;
        if ((TextView) ViewFinder.findChildViewById(R.id.button_apply, rootView) != null) {
          id = R.id.button_preview;
          if ((TextView) ViewFinder.findChildViewById(R.id.button_preview, rootView) != null) {
            id = R.id.container;
            FrameLayout footerContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.container, rootView);
            if (footerContainer != null) {
              id = R.id.empty_view;
              FrameLayout topContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.empty_view, rootView);
              if (topContainer != null) {
                id = R.id.empty_view_content;
                if ((TextView) ViewFinder.findChildViewById(R.id.empty_view_content, rootView) != null) {
                  id = R.id.original;
                  if ((CheckRadioView) ViewFinder.findChildViewById(R.id.original, rootView) != null) {
                    id = R.id.originalLayout;
                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.originalLayout, rootView) != null) {
                      // The root is cast only after originalLayout is found; if rootView is not a
                      // RelativeLayout, a ClassCastException is thrown here instead of the
                      // missing-view exception.
                      RelativeLayout root = (RelativeLayout) rootView;
                      id = R.id.selected_album;
                      if ((TextView) ViewFinder.findChildViewById(R.id.selected_album, rootView) != null) {
                        id = R.id.toolbar;
                        if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView) != null) {
                          return new ActivityMatisseBinding(root, bottomContainer, footerContainer, topContainer);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
