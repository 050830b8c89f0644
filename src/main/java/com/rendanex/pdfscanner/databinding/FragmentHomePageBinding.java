/*
 * Binds the fragment_home_page layout, whose root is a CoordinatorLayout. It exposes a button,
 * seven text views, a linear layout, a progress bar and a list. bind checks thirteen child IDs in
 * a fixed order and throws at the first one it cannot find, so a binding object exists only when
 * all of them are present. Two of the checked views, the grid layout and the native ad, get no
 * field here. Their lookups still decide whether bind succeeds. inflate builds the layout without
 * a parent and passes it to bind, and getRoot returns the CoordinatorLayout for the caller to
 * attach.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rendanex.ad.view.NativeBanner;
import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.GridLayout;

public final class FragmentHomePageBinding implements BindingHolder {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final AppCompatTextView textSeven;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the views in the same order bind finds them, apart from the two lookups that are not
   * passed on. A swapped argument of the same type, such as two text views, would compile and
   * silently bind the wrong view.
   */
  public FragmentHomePageBinding(@NonNull CoordinatorLayout rootView1,
      @NonNull AppCompatButton button, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive,
      @NonNull AppCompatTextView textSix, @NonNull AppCompatTextView textSeven,
      @NonNull LinearLayout layout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView1;
    this.button = button;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.layout = layout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created with no parent and not attached, so the caller owns placing getRoot in
    // the hierarchy.
    return bind(inflater.inflate(R.layout.fragment_home_page, null, false));
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View view) {
    int id;
    // id is set just before each lookup. After a break out of this labeled block it names the
    // failed view, and the code after the block builds the error from it.
    missingId: {
      // The button is checked first. If it and later views are all absent, the error names only
      // R.id.button.
      id = R.id.button;
      AppCompatButton button = ViewFinder.findViewById(R.id.button, view);
      if (button == null) {
        break missingId;
      }

      // The seven text views are checked in order from homeTextOne to homeTextSeven. If
      // homeTextFour is the first one missing, the error names it and the last three are never
      // looked up.
      id = R.id.homeTextOne;
      AppCompatTextView textOne = ViewFinder.findViewById(R.id.homeTextOne, view);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.homeTextTwo;
      AppCompatTextView textTwo = ViewFinder.findViewById(R.id.homeTextTwo, view);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.homeTextThree;
      AppCompatTextView textThree = ViewFinder.findViewById(R.id.homeTextThree, view);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.homeTextFour;
      AppCompatTextView textFour = ViewFinder.findViewById(R.id.homeTextFour, view);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.homeTextFive;
      AppCompatTextView textFive = ViewFinder.findViewById(R.id.homeTextFive, view);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.homeTextSix;
      AppCompatTextView textSix = ViewFinder.findViewById(R.id.homeTextSix, view);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.homeTextSeven;
      AppCompatTextView textSeven = ViewFinder.findViewById(R.id.homeTextSeven, view);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewFinder.findViewById(R.id.layout, view);
      if (layout == null) {
        break missingId;
      }

      // The grid layout must be present for bind to succeed, and it is checked after the linear
      // layout.
      id = R.id.layoutChosen;
      GridLayout layoutChosen = ViewFinder.findViewById(R.id.layoutChosen, view);
      if (layoutChosen == null) {
        break missingId;
      }

      // The native ad view must also be found before the progress bar and the list are checked.
      id = R.id.nativeAdView;
      NativeBanner nativeAdView = ViewFinder.findViewById(R.id.nativeAdView, view);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewFinder.findViewById(R.id.progressBar, view);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findViewById(R.id.recyclerView, view);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if the layout's top view is a
      // different type.
      return new FragmentHomePageBinding((CoordinatorLayout) view, button, textOne, textTwo,
          textThree, textFour, textFive, textSix, textSeven, layout, progressBar, recyclerView);
    }
    // Reached only by a break; id still holds the ID of the view that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
