/*
 * Wraps the views of the activity_pre_scane layout in one holder, so callers reach them through
 * final fields instead of repeated lookups. inflate builds the view tree with no parent and passes
 * its root to bind. bind checks a fixed list of IDs one by one and either constructs the holder or
 * throws, naming the first ID it could not find. Some IDs, such as banner, tab_group and tb, are
 * only checked for presence; nine views plus the root end up in fields. The constructor only
 * stores references, so it can also be called directly with views obtained elsewhere.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.ad.view.Banner;
import com.rendanex.pdfscanner.R;

public final class ActivityPreScaneBinding implements BindingHolder {
  public final AppCompatButton actionButton;

  public final LinearLayout tagLayout;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView headerView;

  public final AppCompatTextView hintView;

  public final RecyclerView listView;

  public final AppCompatTextView footerView;

  public final AppCompatTextView statusView;

  public final RelativeLayout root;

  /**
   * Parameter order differs from the order the fields are declared in: titleView comes second and
   * actionButton third, matching the order bind finds them. Positional callers must follow this
   * signature rather than the field list.
   */
  public ActivityPreScaneBinding(RelativeLayout root, AppCompatTextView titleView,
      AppCompatButton actionButton, AppCompatTextView subtitleView, LinearLayout tagLayout,
      RecyclerView listView, AppCompatTextView headerView, AppCompatTextView footerView,
      AppCompatTextView statusView, AppCompatTextView hintView) {
    this.root = root;
    this.actionButton = actionButton;
    this.tagLayout = tagLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.headerView = headerView;
    this.hintView = hintView;
    this.listView = listView;
    this.footerView = footerView;
    this.statusView = statusView;
  }

  @Override
  public final View getRoot() {
    // Returns the same view bind received, which is the layout's top-level RelativeLayout.
    return root;
  }

  /**
   * Each step stores the ID in id before looking it up, so when a lookup returns null the break
   * leaves id naming exactly that view, and lookups after the first failure never run. The cast on
   * each result throws ClassCastException if the layout holds a different view type under that ID.
   */
  public static ActivityPreScaneBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewFinder.find(R.id.banner, rootView);
      if (banner == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = (AppCompatTextView) ViewFinder.find(R.id.title_view, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewFinder.find(R.id.action_button, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewFinder.find(R.id.subtitle_view, rootView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tab_group;
      RelativeLayout tabGroup = (RelativeLayout) ViewFinder.find(R.id.tab_group, rootView);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = (LinearLayout) ViewFinder.find(R.id.tag_layout, rootView);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tb;
      LinearLayout tb = (LinearLayout) ViewFinder.find(R.id.tb, rootView);
      if (tb == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) ViewFinder.find(R.id.list_view, rootView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.header_view;
      AppCompatTextView headerView = (AppCompatTextView) ViewFinder.find(R.id.header_view, rootView);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.footer_view;
      AppCompatTextView footerView = (AppCompatTextView) ViewFinder.find(R.id.footer_view, rootView);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.status_view;
      AppCompatTextView statusView = (AppCompatTextView) ViewFinder.find(R.id.status_view, rootView);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.hint_view;
      AppCompatTextView hintView = (AppCompatTextView) ViewFinder.find(R.id.hint_view, rootView);
      if (hintView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so the layout's top element must be one.
      return new ActivityPreScaneBinding((RelativeLayout) rootView, titleView, actionButton,
          subtitleView, tagLayout, listView, headerView, footerView, statusView, hintView);
    }
    // Converts the numeric id into its package:type/name string for the message, e.g.
    // com.rendanex.pdfscanner:id/hint_view when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityPreScaneBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root, which is
    // what bind needs; nothing is attached, so the caller must place getRoot in a window or
    // parent.
    return bind(inflater.inflate(R.layout.activity_pre_scane, null, false));
  }
}
