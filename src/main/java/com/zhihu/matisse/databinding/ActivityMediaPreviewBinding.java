package com.zhihu.matisse.databinding;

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

/**
 * Keeps only the two containers. The other required children are verified in bind, but no field
 * holds them.
 */
public final class ActivityMediaPreviewBinding implements BindingHolder {
  public final RelativeLayout root;

  public final FrameLayout bottomContainer;

  public final FrameLayout topContainer;

  public ActivityMediaPreviewBinding(RelativeLayout rootView, FrameLayout bottomContainer,
      FrameLayout topContainer) {
    this.root = rootView;
    this.bottomContainer = bottomContainer;
    this.topContainer = topContainer;
  }

  public static ActivityMediaPreviewBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root's layout attributes wait until it is
    // added somewhere.
    return bind(inflater.inflate(2131492897, null, false));
  }

  /**
   * Stops at the first missing child, in this order. The root must be a RelativeLayout.
   */
  public static ActivityMediaPreviewBinding bind(View rootView) {
    // id holds the view that was checked last, so a failed check reports it
    int id = 2131296380;
    FrameLayout bottomContainer = (FrameLayout) ViewFinder.findChildViewById(2131296380, rootView);
    if (bottomContainer != null) {
      id = 2131296475;
      if ((TextView) ViewFinder.findChildViewById(2131296475, rootView) != null) {
        id = 2131296476;
        if ((TextView) ViewFinder.findChildViewById(2131296476, rootView) != null) {
          id = 2131296490;
          if ((CheckView) ViewFinder.findChildViewById(2131296490, rootView) != null) {
            id = 2131296856;
            if ((CheckRadioView) ViewFinder.findChildViewById(2131296856, rootView) != null) {
              id = 2131296857;
              if ((LinearLayout) ViewFinder.findChildViewById(2131296857, rootView) != null) {
                id = 2131296863;
                if ((PreviewViewPager) ViewFinder.findChildViewById(2131296863, rootView) != null) {
                  id = 2131296955;
                  if ((TextView) ViewFinder.findChildViewById(2131296955, rootView) != null) {
                    id = 2131297037;
                    FrameLayout topContainer = (FrameLayout) ViewFinder.findChildViewById(2131297037, rootView);
                    if (topContainer != null) {
                      // This cast is reached only after every child check passes, so a wrong root
                      // type with a missing child reports the child.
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
    // getResourceName throws Resources.NotFoundException if id has no name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
