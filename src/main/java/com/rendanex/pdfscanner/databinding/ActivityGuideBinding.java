/*
 * Inflates or binds the activity_guide layout. It requires four IDs in the order native_banner,
 * btnPanelClose, tvTitle, viewPager. Each found view is stored in a public final field next to the
 * RelativeLayout root. The first ID that yields null aborts the bind with an exception naming that
 * resource.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.rendanex.ad.view.NativeBanner;

public final class ActivityGuideBinding implements BindingHolder {
  public final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.native_banner.
   */
  public final NativeBanner bannerView;

  /**
   * Holds the view found under R.id.btnPanelClose.
   */
  public final AppCompatImageButton imageButton;

  /**
   * Holds the view found under R.id.tvTitle.
   */
  public final AppCompatTextView titleView;

  /**
   * Holds the view found under R.id.viewPager.
   */
  public final ViewPager2 pager;

  public ActivityGuideBinding(RelativeLayout rootView, NativeBanner bannerView,
      AppCompatImageButton imageButton, AppCompatTextView titleView,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.imageButton = imageButton;
    this.titleView = titleView;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityGuideBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_guide, null, false));
  }

  public static ActivityGuideBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.native_banner;
      NativeBanner bannerView = ViewFinder.find(id, rootView);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btnPanelClose;
      AppCompatImageButton imageButton = ViewFinder.find(id, rootView);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView textView = ViewFinder.find(id, rootView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewFinder.find(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, otherwise ClassCastException
      // is thrown after all four checks pass.
      return new ActivityGuideBinding((RelativeLayout) rootView, bannerView, imageButton, textView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
