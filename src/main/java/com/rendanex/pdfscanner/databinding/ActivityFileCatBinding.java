/*
 * Inflates or binds the activity_file_cat layout. It checks seven IDs in a fixed order and keeps
 * four of the views, plus the RelativeLayout root, as public final fields. bind is the only place
 * the checks happen, and inflate just passes a freshly inflated, unattached tree into it. A null
 * lookup for any listed ID stops the search and throws an exception naming that ID. As a result,
 * each of the four view fields in a constructed binding is non-null.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.tabs.TabLayout;
import com.rendanex.ad.view.Banner;

public final class ActivityFileCatBinding implements BindingHolder {
  public final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.btnInsertRight.
   */
  public final AppCompatImageButton firstImageButton;

  /**
   * Holds the view found under R.id.btnList.
   */
  public final AppCompatImageButton secondImageButton;

  /**
   * Holds the view found under R.id.edit_query.
   */
  public final AppCompatEditText textInput;

  /**
   * Holds the view found under R.id.tabLayout.
   */
  public final TabLayout tabLayout;

  public ActivityFileCatBinding(RelativeLayout rootView,
      AppCompatImageButton firstImageButton,
      AppCompatImageButton secondImageButton, AppCompatEditText textInput,
      TabLayout tabLayout) {
    this.rootView = rootView;
    this.firstImageButton = firstImageButton;
    this.secondImageButton = secondImageButton;
    this.textInput = textInput;
    this.tabLayout = tabLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityFileCatBinding inflate(LayoutInflater inflater) {
    // The null parent and false attachToRoot leave the returned tree detached. The root element's
    // layout_ attributes get no parent to apply to until the caller attaches it.
    return bind(inflater.inflate(R.layout.activity_file_cat, null, false));
  }

  public static ActivityFileCatBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.banner;
      Banner adView = ViewFinder.find(id, rootView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnInsertRight;
      AppCompatImageButton firstImageButton = ViewFinder.find(id, rootView);
      if (firstImageButton == null) {
        break missingId;
      }

      id = R.id.btnList;
      AppCompatImageButton secondImageButton = ViewFinder.find(id, rootView);
      if (secondImageButton == null) {
        break missingId;
      }

      id = R.id.content_main;
      RelativeLayout textBar = ViewFinder.find(id, rootView);
      if (textBar == null) {
        break missingId;
      }

      id = R.id.edit_query;
      AppCompatEditText textInput = ViewFinder.find(id, rootView);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.tagFragment;
      FragmentContainerView viewPager = ViewFinder.find(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewFinder.find(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      // Arguments are positional and follow the constructor's parameter order. Swapping the two
      // image buttons here would silently swap which ID each field refers to.
      return new ActivityFileCatBinding((RelativeLayout) rootView, firstImageButton,
          secondImageButton, textInput, tabLayout);
    }
    // Reached only through a break, so id still holds the first ID whose lookup returned null.
    // getResourceName turns it into a full name such as com.rendanex.pdfscanner:id/edit_query. If
    // the ID is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
