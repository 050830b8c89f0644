/*
 * Binds the activity_replace_part layout, which holds a CameraView, a GuideView and preview,
 * progress and button views, to final fields. inflate inflates the layout without a parent and
 * hands the root to bind. bind looks up eleven IDs in a fixed order and either builds the holder
 * or throws on the first one that is missing. linearLayout, linearLayout2 and textView15 are
 * required but not stored. Many of these IDs also appear in ActivityScannerBinding, but each class
 * checks its own layout.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.GuideView;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityReplacePartBinding implements BindingHolder {
  public final AppCompatImageButton backButton;

  public final CameraView cameraView;

  public final AppCompatTextView hintText;

  public final GuideView guideView;

  public final AppCompatImageView imageView;

  public final ProgressBar progressBar;

  public final AppCompatTextView titleText;

  public final AppCompatImageButton switchButton;

  public final RelativeLayout root;

  /**
   * Parameters follow bind's lookup order (back, switch, hint, title, image, camera, guide,
   * progress), not the field order. Passing views positionally in field order would put them in
   * the wrong slots wherever the types match; hintText and titleText, for example, are both
   * AppCompatTextView.
   */
  public ActivityReplacePartBinding(RelativeLayout root, AppCompatImageButton backButton,
      AppCompatImageButton switchButton, AppCompatTextView hintText, AppCompatTextView titleText,
      AppCompatImageView imageView, CameraView cameraView, GuideView guideView, ProgressBar progressBar) {
    this.root = root;
    this.backButton = backButton;
    this.cameraView = cameraView;
    this.hintText = hintText;
    this.guideView = guideView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.switchButton = switchButton;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * id is assigned before each lookup, so breaking out of missingId leaves it set to the failing
   * resource; nothing after the first failure is looked up.
   */
  public static ActivityReplacePartBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewFinder.find(R.id.back_button, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.switch_button;
      AppCompatImageButton switchButton = (AppCompatImageButton) ViewFinder.find(R.id.switch_button, rootView);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      AppCompatTextView hintText = (AppCompatTextView) ViewFinder.find(R.id.hint_text, rootView);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.find(R.id.title_text, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.preview_image;
      // imageView is bound from R.id.preview_image.
      AppCompatImageView imageView = (AppCompatImageView) ViewFinder.find(R.id.preview_image, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = (CameraView) ViewFinder.find(R.id.camera_view, rootView);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewFinder.find(R.id.linearLayout, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(R.id.linearLayout2, rootView);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.guide_view;
      GuideView guideView = (GuideView) ViewFinder.find(R.id.guide_view, rootView);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.progress_scan;
      // progressBar is bound from R.id.progress_scan.
      ProgressBar progressBar = (ProgressBar) ViewFinder.find(R.id.progress_scan, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView15;
      AppCompatTextView textView15 = (AppCompatTextView) ViewFinder.find(R.id.textView15, rootView);
      if (textView15 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another top element fails here with
      // ClassCastException.
      return new ActivityReplacePartBinding((RelativeLayout) rootView, backButton, switchButton,
          hintText, titleText, imageView, cameraView, guideView, progressBar);
    }
    // id still holds the resource that failed, so the message names it, e.g.
    // com.rendanex.pdfscanner:id/back_button if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityReplacePartBinding inflate(LayoutInflater inflater) {
    // A null parent means inflate returns the layout's root element, which is what bind expects.
    return bind(inflater.inflate(R.layout.activity_replace_part, null, false));
  }
}
