/*
 * Binds the crop screen layout: three image buttons (rotate left, rotate right, reset), a
 * LinearLayout and a CropImageView. inflate builds the tree from fragment_crop. bind resolves the
 * five children in order and throws with the first missing ID's name. The resulting holder gives
 * callers typed access to each view and to the RelativeLayout root.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import com.canhub.cropper.CropImageView;
import com.rendanex.pdfscanner.R;

/**
 * Fields are set once by the constructor and never reassigned, so the holder stays tied to the
 * tree it was built from.
 */
public final class FragmentCropBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton rotateLeftButton;

  @NonNull
  public final AppCompatImageButton rotateRightButton;

  @NonNull
  public final AppCompatImageButton resetButton;

  /**
   * Filled from the view with ID titleLayout, which bind passes in this position.
   */
  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final CropImageView cropImageView;

  public FragmentCropBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton rotateLeftButton,
      @NonNull AppCompatImageButton rotateRightButton,
      @NonNull AppCompatImageButton resetButton, @NonNull LinearLayout controlsLayout,
      @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.rotateLeftButton = rotateLeftButton;
    this.rotateRightButton = rotateRightButton;
    this.resetButton = resetButton;
    this.controlsLayout = controlsLayout;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the tree detached; callers attach getRoot() where it is
    // shown.
    return bind(inflater.inflate(R.layout.fragment_crop, null, false));
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      // The resource IDs use a Btn suffix while the fields use Button; the argument order in the
      // final call maps one to the other.
      id = R.id.rotateLeftBtn;
      AppCompatImageButton rotateLeftBtn =
          (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (rotateLeftBtn == null) {
        break missingId;
      }

      id = R.id.rotateRightBtn;
      AppCompatImageButton rotateRightBtn =
          (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (rotateRightBtn == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      AppCompatImageButton resetBtn =
          (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      // The CropImageView cast throws ClassCastException if the layout declares this ID on another
      // view type.
      id = R.id.cropImageView;
      CropImageView cropImageView = (CropImageView) ViewFinder.findChildViewById(id, rootView);
      if (cropImageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentCropBinding((RelativeLayout) rootView, rotateLeftBtn, rotateRightBtn,
          resetBtn, titleLayout, cropImageView);
    }
    // After any break, id holds one of the five IDs above: the first whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
