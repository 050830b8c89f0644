/*
 * Binds the fragment_perspective layout, a RelativeLayout root that holds text views, two buttons,
 * relative layouts, a scale-type view, a perspective-editing image view, a ratio image view with
 * its frame, and a view switcher. inflate builds the tree with no parent and passes it to bind.
 * bind checks eighteen child IDs in a fixed order and throws at the first missing one, naming it.
 * Three of the checked views get no field here: the ad banner and two linear layouts. They still
 * have to be found for the binding to be built.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.ad.view.Banner;
import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.scan.perspective.EditPerspectiveImageView;
import com.rendanex.pdfscanner.ui.view.RatioFrame;
import com.rendanex.pdfscanner.ui.view.RatioImageView;
import com.rendanex.pdfscanner.ui.view.ScaleTypeView;

/**
 * The field name often differs from the layout ID it is found under. textFive is found under
 * R.id.textTwo, textTwo under R.id.perspectiveTextTwo, and perspectiveImageView under
 * R.id.scanImageView.
 */
public final class FragmentPerspectiveBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final ScaleTypeView scaleTypeView;

  @NonNull
  public final EditPerspectiveImageView perspectiveImageView;

  @NonNull
  public final RatioImageView ratioImageView;

  @NonNull
  public final RatioFrame ratioFrame;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Sixteen references in bind's order. Several parameters share the type AppCompatTextView or
   * RelativeLayout, so a swap would still compile and only show up as wrong views at run time.
   */
  public FragmentPerspectiveBinding(@NonNull RelativeLayout rootView1,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatButton button,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive,
      @NonNull AppCompatButton button2, @NonNull AppCompatTextView textSix,
      @NonNull RelativeLayout layoutOne, @NonNull RelativeLayout layoutTwo,
      @NonNull ScaleTypeView scaleTypeView, @NonNull EditPerspectiveImageView perspectiveImageView,
      @NonNull RatioImageView ratioImageView, @NonNull RatioFrame ratioFrame,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView1;
    this.textOne = textOne;
    this.button = button;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.button2 = button2;
    this.textSix = textSix;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.scaleTypeView = scaleTypeView;
    this.perspectiveImageView = perspectiveImageView;
    this.ratioImageView = ratioImageView;
    this.ratioFrame = ratioFrame;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerspectiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's top view comes back unattached and
    // becomes bind's root.
    return bind(inflater.inflate(R.layout.fragment_perspective, null, false));
  }

  @NonNull
  public static FragmentPerspectiveBinding bind(@NonNull View view) {
    int id;
    // id is written before every lookup. A break out of this block therefore carries the ID that
    // failed to the error code below, and a success falls through to the return.
    missingId: {
      // The ad banner is checked first. If it is absent, the error names R.id.adBanner even when
      // later views are also missing.
      id = R.id.adBanner;
      Banner adView = ViewFinder.findViewById(R.id.adBanner, view);
      if (adView == null) {
        break missingId;
      }

      id = R.id.textOne;
      AppCompatTextView textOne = ViewFinder.findViewById(R.id.textOne, view);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.perspectiveButton;
      AppCompatButton button = ViewFinder.findViewById(R.id.perspectiveButton, view);
      if (button == null) {
        break missingId;
      }

      // The second through fourth text views and the sixth use IDs with a perspective prefix. The
      // first uses the plain R.id.textOne.
      id = R.id.perspectiveTextTwo;
      AppCompatTextView textTwo = ViewFinder.findViewById(R.id.perspectiveTextTwo, view);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.perspectiveTextThree;
      AppCompatTextView textThree = ViewFinder.findViewById(R.id.perspectiveTextThree, view);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.perspectiveTextFour;
      AppCompatTextView textFour = ViewFinder.findViewById(R.id.perspectiveTextFour, view);
      if (textFour == null) {
        break missingId;
      }

      // This lookup uses R.id.textTwo, not a perspective-prefixed ID, and its result becomes the
      // textFive argument.
      id = R.id.textTwo;
      AppCompatTextView textFive = ViewFinder.findViewById(R.id.textTwo, view);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.button2;
      AppCompatButton button2 = ViewFinder.findViewById(R.id.button2, view);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.perspectiveTextSix;
      AppCompatTextView textSix = ViewFinder.findViewById(R.id.perspectiveTextSix, view);
      if (textSix == null) {
        break missingId;
      }

      // The linear layout under R.id.layout2 must be present, although bind does not pass it to
      // the constructor.
      id = R.id.layout2;
      LinearLayout layout2 = ViewFinder.findViewById(R.id.layout2, view);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      RelativeLayout layoutOne = ViewFinder.findViewById(R.id.layoutOne, view);
      if (layoutOne == null) {
        break missingId;
      }

      // layoutThree is checked between layoutOne and layoutTwo. If both layoutThree and layoutTwo
      // are missing, the error names R.id.layoutThree.
      id = R.id.layoutThree;
      LinearLayout layoutThree = ViewFinder.findViewById(R.id.layoutThree, view);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      RelativeLayout layoutTwo = ViewFinder.findViewById(R.id.layoutTwo, view);
      if (layoutTwo == null) {
        break missingId;
      }

      // layoutTwoOne is also required for bind to succeed.
      id = R.id.layoutTwoOne;
      RelativeLayout layoutTwoOne = ViewFinder.findViewById(R.id.layoutTwoOne, view);
      if (layoutTwoOne == null) {
        break missingId;
      }

      id = R.id.scaleTypeView;
      ScaleTypeView scaleTypeView = ViewFinder.findViewById(R.id.scaleTypeView, view);
      if (scaleTypeView == null) {
        break missingId;
      }

      // The image view under R.id.scanImageView becomes the perspectiveImageView field. Its
      // EditPerspectiveImageView type is fixed by the local variable.
      id = R.id.scanImageView;
      EditPerspectiveImageView scanImageView = ViewFinder.findViewById(R.id.scanImageView, view);
      if (scanImageView == null) {
        break missingId;
      }

      id = R.id.scanTagImageView;
      RatioImageView scanTagImageView = ViewFinder.findViewById(R.id.scanTagImageView, view);
      if (scanTagImageView == null) {
        break missingId;
      }

      // The RatioFrame under scanTagImageViewParent becomes ratioFrame, and the RatioImageView
      // above becomes ratioImageView.
      id = R.id.scanTagImageViewParent;
      RatioFrame scanTagImageViewParent = ViewFinder.findViewById(R.id.scanTagImageViewParent, view);
      if (scanTagImageViewParent == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewFinder.findViewById(R.id.viewSwitcher, view);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The root is cast to RelativeLayout, which
      // fails with ClassCastException for any other root type.
      return new FragmentPerspectiveBinding((RelativeLayout) view, textOne, button, textTwo,
          textThree, textFour, textFive, button2, textSix, layoutOne, layoutTwo, scaleTypeView,
          scanImageView, scanTagImageView, scanTagImageViewParent, viewSwitcher);
    }
    // id holds the ID of the first view not found. For example, if only viewSwitcher is absent,
    // the message ends with the resource name of R.id.viewSwitcher.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
