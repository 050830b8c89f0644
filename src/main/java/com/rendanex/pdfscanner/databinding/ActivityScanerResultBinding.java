/*
 * Wraps the activity_scaner_result layout: a title, subtitle, result list, tag container and an
 * action text view. inflate creates the view tree with no parent, and bind walks nine IDs in
 * order. It stores five of them plus the root and throws NullPointerException for the first one it
 * cannot find. native_banner, header_layout, content_layout and textView22 are only required to
 * exist.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;

import com.rendanex.ad.view.NativeBanner;
import com.rendanex.pdfscanner.R;

public final class ActivityScanerResultBinding implements BindingHolder {
  public final AppCompatTextView actionView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView titleView;

  public final RecyclerView listView;

  public final RelativeLayout root;

  public final TagContainerLayout tagContainer;

  /**
   * Arguments are in bind's lookup order, with tagContainer before actionView, which differs from
   * the field order.
   */
  public ActivityScanerResultBinding(RelativeLayout root, AppCompatTextView titleView,
      AppCompatTextView subtitleView, RecyclerView listView, TagContainerLayout tagContainer,
      AppCompatTextView actionView) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.listView = listView;
    this.tagContainer = tagContainer;
    this.actionView = actionView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Every lookup sets id first, so on a null result the break leaves id naming that view. For
   * example, a missing tag_container stops the walk before footer_view and textView22 are looked
   * up.
   */
  public static ActivityScanerResultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.native_banner;
      NativeBanner banner = (NativeBanner) ViewFinder.find(R.id.native_banner, rootView);
      if (banner == null) {
        break missingId;
      }

      id = R.id.result_title;
      AppCompatTextView titleView = (AppCompatTextView) ViewFinder.find(R.id.result_title, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.result_subtitle;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewFinder.find(R.id.result_subtitle, rootView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // The locals tabGroup and tb hold header_layout and content_layout; both views must be
      // LinearLayout or the casts fail.
      LinearLayout tabGroup = (LinearLayout) ViewFinder.find(R.id.header_layout, rootView);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout tb = (LinearLayout) ViewFinder.find(R.id.content_layout, rootView);
      if (tb == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView listView = (RecyclerView) ViewFinder.find(R.id.result_list, rootView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tag_container;
      TagContainerLayout tagContainer = (TagContainerLayout) ViewFinder.find(R.id.tag_container, rootView);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.footer_view;
      // actionView is bound from R.id.footer_view.
      AppCompatTextView actionView = (AppCompatTextView) ViewFinder.find(R.id.footer_view, rootView);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.textView22;
      AppCompatTextView textView22 = (AppCompatTextView) ViewFinder.find(R.id.textView22, rootView);
      if (textView22 == null) {
        break missingId;
      }

      return new ActivityScanerResultBinding((RelativeLayout) rootView, titleView, subtitleView,
          listView, tagContainer, actionView);
    }
    // getResourceName turns the int into a name such as com.rendanex.pdfscanner:id/result_list for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityScanerResultBinding inflate(LayoutInflater inflater) {
    // The root of activity_scaner_result comes back unattached because no parent is given.
    return bind(inflater.inflate(R.layout.activity_scaner_result, null, false));
  }
}
