/*
 * Binds the activity_media_preview layout. inflate builds the tree from the resource without a
 * parent. bind checks nine required child views in a fixed order, from bottom_toolbar to
 * top_toolbar. The first view found absent stops the checks and is named in a
 * NullPointerException. When all of them are present, the root and the FrameLayouts under
 * bottom_toolbar and top_toolbar are kept in final fields.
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

import com.zhihu.matisse.internal.ui.widget.CheckRadioView;
import com.zhihu.matisse.internal.ui.widget.CheckView;
import com.zhihu.matisse.internal.ui.widget.PreviewViewPager;

public final class ActivityMediaPreviewBinding implements BindingHolder {
  public final RelativeLayout root;

  /**
   * View found under R.id.bottom_toolbar, the first lookup in bind.
   */
  public final FrameLayout bottomContainer;

  /**
   * View found under R.id.top_toolbar, the last lookup in bind.
   */
  public final FrameLayout topContainer;

  public ActivityMediaPreviewBinding(RelativeLayout rootView, FrameLayout bottomContainer,
      FrameLayout topContainer) {
    this.root = rootView;
    this.bottomContainer = bottomContainer;
    this.topContainer = topContainer;
  }

  /**
   * The inflated tree is not attached to any parent; callers add getRoot() to a hierarchy
   * themselves.
   */
  public static ActivityMediaPreviewBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_media_preview, null, false));
  }

  /**
   * Example: with every view present except pager, the chain stops at the pager test, id is
   * R.id.pager, and the exception message names it.
   */
  public static ActivityMediaPreviewBinding bind(View rootView) {
    // id holds the view that was checked last, so a failed check reports it
    int id = R.id.bottom_toolbar;
    FrameLayout bottomContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.bottom_toolbar, rootView);
    if (bottomContainer != null) {
      id = R.id.button_apply;
      if ((TextView) ViewFinder.findChildViewById(R.id.button_apply, rootView) != null) {
        id = R.id.button_back;
        if ((TextView) ViewFinder.findChildViewById(R.id.button_back, rootView) != null) {
          id = R.id.check_view;
          if ((CheckView) ViewFinder.findChildViewById(R.id.check_view, rootView) != null) {
            id = R.id.original;
            if ((CheckRadioView) ViewFinder.findChildViewById(R.id.original, rootView) != null) {
              id = R.id.originalLayout;
              if ((LinearLayout) ViewFinder.findChildViewById(R.id.originalLayout, rootView) != null) {
                id = R.id.pager;
                if ((PreviewViewPager) ViewFinder.findChildViewById(R.id.pager, rootView) != null) {
                  id = R.id.size;
                  if ((TextView) ViewFinder.findChildViewById(R.id.size, rootView) != null) {
                    id = R.id.top_toolbar;
                    FrameLayout topContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.top_toolbar, rootView);
                    if (topContainer != null) {
                      // The root is cast only once all nine lookups succeed; a root that is not a
                      // RelativeLayout throws ClassCastException here.
                      return new ActivityMediaPreviewBinding((RelativeLayout) rootView, bottomContainer,
                          topContainer);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only reached when a lookup returned null, so id is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
