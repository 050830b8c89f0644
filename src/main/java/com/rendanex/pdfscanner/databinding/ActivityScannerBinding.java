/*
 * Binds the activity_scanner layout, which combines a CameraView and GuideView with capture,
 * gallery, switch and image buttons, a preview image, a progress bar, a RecyclerView and several
 * text views. inflate produces the tree without a parent, and bind checks sixteen IDs in a fixed
 * order. It either constructs the holder with thirteen views plus the root or throws
 * NullPointerException naming the first missing ID. linearLayout, cardView and linearLayout2 must
 * exist but are not stored. Several field names differ from the IDs they come from, so map fields
 * to layout views through bind rather than by name.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.GuideView;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityScannerBinding implements BindingHolder {
  public final AppCompatButton captureButton;

  public final CameraView cameraView;

  public final AppCompatTextView countText;

  public final AppCompatTextView doneText;

  public final AppCompatImageButton flashButton;

  public final AppCompatImageButton switchButton;

  public final AppCompatImageButton galleryButton;

  public final GuideView guideView;

  public final AppCompatImageView previewImage;

  public final AppCompatTextView labelView;

  public final ProgressBar progressBar;

  public final RecyclerView listView;

  public final AppCompatTextView modeText;

  public final RelativeLayout root;

  /**
   * Parameter order follows bind's lookup order, ending with listView, labelView and doneText.
   * Many parameters share the AppCompatTextView or AppCompatImageButton type, so a misordered call
   * still compiles.
   */
  public ActivityScannerBinding(RelativeLayout root, AppCompatImageButton flashButton,
      AppCompatImageButton switchButton, AppCompatButton captureButton, AppCompatTextView modeText,
      AppCompatImageButton galleryButton, AppCompatTextView countText, AppCompatImageView previewImage,
      CameraView cameraView, GuideView guideView, ProgressBar progressBar, RecyclerView listView,
      AppCompatTextView labelView, AppCompatTextView doneText) {
    this.root = root;
    this.flashButton = flashButton;
    this.switchButton = switchButton;
    this.captureButton = captureButton;
    this.cameraView = cameraView;
    this.modeText = modeText;
    this.galleryButton = galleryButton;
    this.countText = countText;
    this.previewImage = previewImage;
    this.guideView = guideView;
    this.progressBar = progressBar;
    this.listView = listView;
    this.labelView = labelView;
    this.doneText = doneText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Each step sets id before its lookup, so the break reports exactly the view that was null and
   * skips all later ones. For example, a missing cardView leaves id at R.id.cardView, and
   * guide_view onward is never looked up.
   */
  public static ActivityScannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      // flashButton is filled from R.id.back_button.
      AppCompatImageButton flashButton = (AppCompatImageButton) ViewFinder.find(R.id.back_button, rootView);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.switch_button;
      AppCompatImageButton switchButton = (AppCompatImageButton) ViewFinder.find(R.id.switch_button, rootView);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      AppCompatButton captureButton = (AppCompatButton) ViewFinder.find(R.id.capture_button, rootView);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      // modeText comes from R.id.hint_text, and countText below comes from R.id.title_text.
      AppCompatTextView modeText = (AppCompatTextView) ViewFinder.find(R.id.hint_text, rootView);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      AppCompatImageButton galleryButton = (AppCompatImageButton) ViewFinder.find(R.id.gallery_button, rootView);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView countText = (AppCompatTextView) ViewFinder.find(R.id.title_text, rootView);
      if (countText == null) {
        break missingId;
      }

      id = R.id.preview_image;
      AppCompatImageView previewImage = (AppCompatImageView) ViewFinder.find(R.id.preview_image, rootView);
      if (previewImage == null) {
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

      id = R.id.cardView;
      CardView cardView = (CardView) ViewFinder.find(R.id.cardView, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      // linearLayout2 must be a RelativeLayout in this layout, unlike the LinearLayout of the same
      // ID in activity_replace_part; otherwise the cast fails.
      RelativeLayout guideLayout = (RelativeLayout) ViewFinder.find(R.id.linearLayout2, rootView);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guide_view;
      GuideView guideView = (GuideView) ViewFinder.find(R.id.guide_view, rootView);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.progress_scan;
      ProgressBar progressBar = (ProgressBar) ViewFinder.find(R.id.progress_scan, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.list_view;
      // The list view is held locally as rcyPagerNavigate and stored in listView.
      RecyclerView rcyPagerNavigate = (RecyclerView) ViewFinder.find(R.id.list_view, rootView);
      if (rcyPagerNavigate == null) {
        break missingId;
      }

      id = R.id.textView15;
      // textView15 is stored as labelView.
      AppCompatTextView textView15 = (AppCompatTextView) ViewFinder.find(R.id.textView15, rootView);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.scan_done;
      AppCompatTextView doneText = (AppCompatTextView) ViewFinder.find(R.id.scan_done, rootView);
      if (doneText == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here, after all lookups have succeeded.
      return new ActivityScannerBinding((RelativeLayout) rootView, flashButton, switchButton,
          captureButton, modeText, galleryButton, countText, previewImage, cameraView, guideView,
          progressBar, rcyPagerNavigate, textView15, doneText);
    }
    // getResourceName gives the full package:type/name form, e.g.
    // com.rendanex.pdfscanner:id/scan_done if the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityScannerBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own top element,
    // which bind wraps.
    return bind(inflater.inflate(R.layout.activity_scanner, null, false));
  }
}
