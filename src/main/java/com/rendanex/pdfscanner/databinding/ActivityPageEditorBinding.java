/*
 * Inflates or binds the activity_page_editor layout. It walks twenty-one required IDs and keeps
 * sixteen views plus the RelativeLayout root as public final fields. Every lookup must return
 * non-null; the first null ends the walk, and bind throws with that ID's resource name. Because
 * fields are filled positionally and many share a type, the field comments record which ID lands
 * in each one.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rendanex.ad.view.Banner;
import com.rendanex.pdfscanner.ui.view.RatioFrame;

public final class ActivityPageEditorBinding implements BindingHolder {
  public final RelativeLayout rootView;

  /**
   * Receives the view under R.id.btnInsertLeft.
   */
  public final AppCompatTextView textView1;

  /**
   * Receives the view under R.id.btnInsertRight.
   */
  public final AppCompatTextView textView2;

  /**
   * Receives the view under R.id.btnPanelClose.
   */
  public final AppCompatImageButton imageButton1;

  /**
   * Receives the view under R.id.btnSheetCancel.
   */
  public final AppCompatTextView textView3;

  /**
   * Receives the view under R.id.btnSheetOkInfo.
   */
  public final AppCompatImageButton imageButton2;

  /**
   * Receives the view under R.id.btnSubmitRemove.
   */
  public final AppCompatTextView textView4;

  /**
   * Receives the view under R.id.btnToLeft.
   */
  public final AppCompatTextView textView5;

  /**
   * Receives the view under R.id.btnToRight.
   */
  public final AppCompatTextView textView6;

  /**
   * Receives the view under R.id.btnTrash.
   */
  public final AppCompatTextView textView7;

  /**
   * Receives the FrameLayout under R.id.fragmentContainer.
   */
  public final FrameLayout frameLayout1;

  /**
   * Receives the RatioFrame under R.id.fragmentContainer1.
   */
  public final RatioFrame ratioFrame;

  /**
   * Receives the FrameLayout under R.id.fragmentContainer2.
   */
  public final FrameLayout frameLayout2;

  /**
   * Receives the RelativeLayout under R.id.ratioContainer.
   */
  public final RelativeLayout relativeLayout;

  /**
   * Receives the view under R.id.recyclerView.
   */
  public final RecyclerView recyclerView;

  /**
   * Receives the view under R.id.tvCount.
   */
  public final AppCompatTextView textView8;

  /**
   * Receives the view under R.id.viewPagerEditor.
   */
  public final ViewPager2 pager;

  public ActivityPageEditorBinding(RelativeLayout rootView,
      AppCompatTextView textView1, AppCompatTextView textView2,
      AppCompatImageButton imageButton1, AppCompatTextView textView3,
      AppCompatImageButton imageButton2, AppCompatTextView textView4,
      AppCompatTextView textView5, AppCompatTextView textView6,
      AppCompatTextView textView7, FrameLayout frameLayout1,
      RatioFrame ratioFrame, FrameLayout frameLayout2,
      RelativeLayout relativeLayout, RecyclerView recyclerView,
      AppCompatTextView textView8, ViewPager2 pager) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageButton1 = imageButton1;
    this.textView3 = textView3;
    this.imageButton2 = imageButton2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.frameLayout1 = frameLayout1;
    this.ratioFrame = ratioFrame;
    this.frameLayout2 = frameLayout2;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.textView8 = textView8;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityPageEditorBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_page_editor, null, false));
  }

  public static ActivityPageEditorBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.banner;
      Banner adView = ViewFinder.find(id, rootView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnInsertLeft;
      AppCompatTextView buttonAddLeft = ViewFinder.find(id, rootView);
      if (buttonAddLeft == null) {
        break missingId;
      }

      id = R.id.btnInsertRight;
      AppCompatTextView buttonAddRight = ViewFinder.find(id, rootView);
      if (buttonAddRight == null) {
        break missingId;
      }

      id = R.id.btnPanelClose;
      AppCompatImageButton buttonCancelInfo = ViewFinder.find(id, rootView);
      if (buttonCancelInfo == null) {
        break missingId;
      }

      id = R.id.btnSheetCancel;
      AppCompatTextView buttonCancelRemove = ViewFinder.find(id, rootView);
      if (buttonCancelRemove == null) {
        break missingId;
      }

      id = R.id.btnSheetOkInfo;
      AppCompatImageButton buttonCloseInfo = ViewFinder.find(id, rootView);
      if (buttonCloseInfo == null) {
        break missingId;
      }

      id = R.id.btnSubmitRemove;
      AppCompatTextView buttonConfirmRemove = ViewFinder.find(id, rootView);
      if (buttonConfirmRemove == null) {
        break missingId;
      }

      id = R.id.btnToLeft;
      AppCompatTextView buttonMoveLeft = ViewFinder.find(id, rootView);
      if (buttonMoveLeft == null) {
        break missingId;
      }

      id = R.id.btnToRight;
      AppCompatTextView buttonMoveRight = ViewFinder.find(id, rootView);
      if (buttonMoveRight == null) {
        break missingId;
      }

      id = R.id.btnTrash;
      AppCompatTextView buttonRemove = ViewFinder.find(id, rootView);
      if (buttonRemove == null) {
        break missingId;
      }

      // cl_zoom_card, clo_remove_dialog, clo_thumbnail_bar and scrollThumbnails are part of the
      // required set, so a layout without any one of them fails here.
      id = R.id.cl_zoom_card;
      CardView cardView = ViewFinder.find(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clo_remove_dialog;
      RelativeLayout dialogRemove = ViewFinder.find(id, rootView);
      if (dialogRemove == null) {
        break missingId;
      }

      id = R.id.clo_thumbnail_bar;
      LinearLayout editPageParent = ViewFinder.find(id, rootView);
      if (editPageParent == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentPage = ViewFinder.find(id, rootView);
      if (fragmentPage == null) {
        break missingId;
      }

      id = R.id.fragmentContainer1;
      RatioFrame imageLayout = ViewFinder.find(id, rootView);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer2;
      FrameLayout layoutPages = ViewFinder.find(id, rootView);
      if (layoutPages == null) {
        break missingId;
      }

      id = R.id.ratioContainer;
      RelativeLayout scrollView = ViewFinder.find(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView thumbnails = ViewFinder.find(id, rootView);
      if (thumbnails == null) {
        break missingId;
      }

      id = R.id.scrollThumbnails;
      HorizontalScrollView thumbnailsParent = ViewFinder.find(id, rootView);
      if (thumbnailsParent == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView toolBarText = ViewFinder.find(id, rootView);
      if (toolBarText == null) {
        break missingId;
      }

      id = R.id.viewPagerEditor;
      ViewPager2 viewPager = ViewFinder.find(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // Order is significant. Eight AppCompatTextView parameters are interleaved with two
      // AppCompatImageButton ones, so swapping two text views compiles but attaches the wrong
      // buttons to fields. For example, moving buttonMoveLeft one slot later would put btnToLeft
      // into textView6.
      return new ActivityPageEditorBinding((RelativeLayout) rootView, buttonAddLeft,
          buttonAddRight, buttonCancelInfo, buttonCancelRemove, buttonCloseInfo,
          buttonConfirmRemove, buttonMoveLeft, buttonMoveRight, buttonRemove, fragmentPage,
          imageLayout, layoutPages, scrollView, thumbnails, toolBarText, viewPager);
    }
    // The message names the first missing ID in lookup order. For example, if both btnTrash and
    // tvCount are absent, only btnTrash is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
