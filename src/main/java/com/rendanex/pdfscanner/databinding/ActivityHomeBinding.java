/*
 * Inflates or binds the activity_home layout. It checks eleven IDs in sequence before building a
 * binding that keeps nine views and the RelativeLayout root. Every lookup must return non-null or
 * bind throws naming the missing resource. Field names do not always match the local names in
 * bind, so the field comments record which ID each field receives.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityHomeBinding implements BindingHolder {
  public final RelativeLayout rootView;

  /**
   * imageView1 through imageView4 each hold the view under the R.id constant of the same name.
   */
  public final AppCompatImageView imageView1;

  public final AppCompatImageView imageView2;

  public final AppCompatImageView imageView3;

  public final AppCompatImageView imageView4;

  /**
   * Receives the FloatingActionButton found under R.id.fab, which bind keeps in a local named
   * imageView5.
   */
  public final FloatingActionButton fab;

  /**
   * Receives the view found under R.id.imageView5, held in the local imageView6 inside bind.
   */
  public final AppCompatImageView imageView5;

  /**
   * Receives the view found under R.id.imageButton, held in the local imageView7 inside bind.
   */
  public final AppCompatImageButton imageButton;

  /**
   * Receives the LinearLayout found under R.id.container_home.
   */
  public final LinearLayout container;

  /**
   * Receives the view found under R.id.viewPager.
   */
  public final ViewPager2 pager;

  public ActivityHomeBinding(RelativeLayout rootView,
      AppCompatImageView imageView1, AppCompatImageView imageView2,
      AppCompatImageView imageView3, AppCompatImageView imageView4,
      FloatingActionButton fab, AppCompatImageView imageView5,
      AppCompatImageButton imageButton, LinearLayout container,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.fab = fab;
    this.imageView5 = imageView5;
    this.imageButton = imageButton;
    this.container = container;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_home, null, false));
  }

  public static ActivityHomeBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewFinder.find(id, rootView);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewFinder.find(id, rootView);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewFinder.find(id, rootView);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewFinder.find(id, rootView);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton imageView5 = ViewFinder.find(id, rootView);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView6 = ViewFinder.find(id, rootView);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageButton;
      AppCompatImageButton imageView7 = ViewFinder.find(id, rootView);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.container_home;
      LinearLayout linearLayout = ViewFinder.find(id, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      // content_main and tvOption must also be present for bind to succeed, and a missing one
      // throws just like the stored views.
      id = R.id.content_main;
      RelativeLayout main = ViewFinder.find(id, rootView);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvOption;
      AppCompatTextView textView2 = ViewFinder.find(id, rootView);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewFinder.find(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // Positional mapping: the local imageView5 (R.id.fab) lands in the fab parameter, and
      // imageView6 (R.id.imageView5) lands in imageView5. Reordering these arguments would break
      // that pairing without any compile error, since the AppCompatImageView parameters share a
      // type.
      return new ActivityHomeBinding((RelativeLayout) rootView, imageView1, imageView2, imageView3,
          imageView4, imageView5, imageView6, imageView7, linearLayout, viewPager);
    }
    // id holds the first ID whose lookup was null. For example, a missing tvOption gives a message
    // ending in id/tvOption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
