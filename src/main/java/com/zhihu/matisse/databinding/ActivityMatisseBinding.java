package com.zhihu.matisse.databinding;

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

/**
 * Keeps only the three containers. The other required children are checked in bind, but no field
 * holds them.
 */
public final class ActivityMatisseBinding implements BindingHolder {
  public final RelativeLayout root;

  public final FrameLayout bottomContainer;

  public final FrameLayout footerContainer;

  public final FrameLayout topContainer;

  public ActivityMatisseBinding(RelativeLayout rootView, FrameLayout bottomContainer,
      FrameLayout footerContainer, FrameLayout topContainer) {
    this.root = rootView;
    this.bottomContainer = bottomContainer;
    this.footerContainer = footerContainer;
    this.topContainer = topContainer;
  }

  public static ActivityMatisseBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root's own layout attributes are not
    // applied until it is added to a parent.
    return bind(inflater.inflate(2131492896, null, false));
  }

  /**
   * Checks each required child in a fixed order and fails on the first one absent. rootView must
   * be a RelativeLayout.
   */
  public static ActivityMatisseBinding bind(View rootView) {
    // id holds the view that was checked last, so a failed check reports it
    int id = 2131296353;
    if ((Banner) ViewFinder.findChildViewById(2131296353, rootView) != null) {
      id = 2131296380;
      FrameLayout bottomContainer = (FrameLayout) ViewFinder.findChildViewById(2131296380, rootView);
      if (bottomContainer != null) {
        id = 2131296475;
        if ((TextView) ViewFinder.findChildViewById(2131296475, rootView) != null) {
          id = 2131296477;
          if ((TextView) ViewFinder.findChildViewById(2131296477, rootView) != null) {
            id = 2131296537;
            FrameLayout footerContainer = (FrameLayout) ViewFinder.findChildViewById(2131296537, rootView);
            if (footerContainer != null) {
              id = 2131296611;
              FrameLayout topContainer = (FrameLayout) ViewFinder.findChildViewById(2131296611, rootView);
              if (topContainer != null) {
                id = 2131296612;
                if ((TextView) ViewFinder.findChildViewById(2131296612, rootView) != null) {
                  id = 2131296856;
                  if ((CheckRadioView) ViewFinder.findChildViewById(2131296856, rootView) != null) {
                    id = 2131296857;
                    if ((LinearLayout) ViewFinder.findChildViewById(2131296857, rootView) != null) {
                      // The cast runs only after the earlier checks pass, so a missing earlier
                      // child is reported before a wrong root type.
                      RelativeLayout root = (RelativeLayout) rootView;
                      id = 2131296948;
                      if ((TextView) ViewFinder.findChildViewById(2131296948, rootView) != null) {
                        id = 2131297033;
                        if ((Toolbar) ViewFinder.findChildViewById(2131297033, rootView) != null) {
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
    // getResourceName throws Resources.NotFoundException if id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
