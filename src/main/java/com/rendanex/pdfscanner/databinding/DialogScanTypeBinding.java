/*
 * Binds a scan-type chooser layout with four option icons inside a LinearLayout. bind resolves the
 * IDs optionOne to optionFour and then qrcodeText, failing at the first absent one. On success it
 * builds the holder from the root and the four icons. inflate is the usual entry point: it creates
 * the tree from dialog_scan_type first and then calls bind.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;

/**
 * The icon fields follow the same order in which bind resolves the IDs, one through four.
 */
public final class DialogScanTypeBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView optionOneIcon;

  @NonNull
  public final AppCompatImageView optionTwoIcon;

  @NonNull
  public final AppCompatImageView optionThreeIcon;

  @NonNull
  public final AppCompatImageView optionFourIcon;

  /**
   * Arguments are positional, so swapping two parameters here or in bind would swap which icon
   * each field refers to.
   */
  public DialogScanTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView optionOneIcon, @NonNull AppCompatImageView optionTwoIcon,
      @NonNull AppCompatImageView optionThreeIcon, @NonNull AppCompatImageView optionFourIcon) {
    this.rootView = rootView;
    this.optionOneIcon = optionOneIcon;
    this.optionTwoIcon = optionTwoIcon;
    this.optionThreeIcon = optionThreeIcon;
    this.optionFourIcon = optionFourIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_scan_type, null, false));
  }

  @NonNull
  public static DialogScanTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.optionOne;
      AppCompatImageView optionOne = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.optionTwo;
      AppCompatImageView optionTwo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.optionThree;
      AppCompatImageView optionThree =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.optionFour;
      AppCompatImageView optionFour =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (optionFour == null) {
        break missingId;
      }

      // This text view is looked up only to require its presence: bind throws if it is absent, but
      // it is not passed to the constructor.
      id = R.id.qrcodeText;
      AppCompatTextView qrcodeText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (qrcodeText == null) {
        break missingId;
      }

      // The root cast and the earlier child casts throw ClassCastException when the layout's
      // element types differ from those declared here.
      return new DialogScanTypeBinding((LinearLayout) rootView, optionOne, optionTwo, optionThree,
          optionFour);
    }
    // Runs only after a break, when id holds whichever of the five IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
