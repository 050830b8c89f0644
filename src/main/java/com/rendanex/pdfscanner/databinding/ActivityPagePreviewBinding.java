/*
 * Inflates or binds the activity_page_preview layout. It requires the banner and viewPager IDs and
 * keeps only the pager and the RelativeLayout root. If banner is absent, bind throws before
 * viewPager is ever looked up.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.rendanex.ad.view.Banner;

public final class ActivityPagePreviewBinding implements BindingHolder {
  public final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.viewPager.
   */
  public final ViewPager2 pager;

  public ActivityPagePreviewBinding(RelativeLayout rootView, ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityPagePreviewBinding inflate(LayoutInflater inflater) {
    // The tree is inflated detached, so the caller attaches getRoot itself.
    return bind(inflater.inflate(R.layout.activity_page_preview, null, false));
  }

  public static ActivityPagePreviewBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.banner;
      Banner adView = ViewFinder.find(id, rootView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewFinder.find(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityPagePreviewBinding((RelativeLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
