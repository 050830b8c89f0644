/*
 * Binds the about screen layout, a LinearLayout that must contain a native banner view, several
 * text views and a card. bind looks up the five IDs in a fixed order and throws at the first
 * missing one. On success it keeps the root and three of the text views; the banner and card are
 * required but not stored. inflate creates the tree from fragment_about and delegates to bind.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.rendanex.ad.view.NativeBanner;
import com.rendanex.pdfscanner.R;

/**
 * The three text fields are filled by position from bind, so which view each field holds follows
 * the constructor's parameter order and not the field names.
 */
public final class FragmentAboutBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView versionView;

  @NonNull
  public final AppCompatTextView descriptionView;

  /**
   * Assigns the text views in parameter order: title, then version, then description.
   */
  public FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView versionView,
      @NonNull AppCompatTextView descriptionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.versionView = versionView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created without a parent and left unattached, so the caller must add or return
    // getRoot() itself.
    return bind(inflater.inflate(R.layout.fragment_about, null, false));
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      // The banner is only checked for presence; binding fails if the layout lacks it.
      id = R.id.aboutBanner;
      NativeBanner aboutBanner = (NativeBanner) ViewFinder.findChildViewById(id, rootView);
      if (aboutBanner == null) {
        break missingId;
      }

      id = R.id.description1View;
      AppCompatTextView description1View =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (description1View == null) {
        break missingId;
      }

      id = R.id.description3View;
      AppCompatTextView description3View =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (description3View == null) {
        break missingId;
      }

      id = R.id.aboutTitleView;
      AppCompatTextView aboutTitleView =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (aboutTitleView == null) {
        break missingId;
      }

      // The card is required in the same way, so removing it from the layout makes bind throw even
      // though no field refers to it.
      id = R.id.versionCardView;
      CardView versionCardView = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (versionCardView == null) {
        break missingId;
      }

      return new FragmentAboutBinding((LinearLayout) rootView, description1View, description3View,
          aboutTitleView);
    }
    // id is the last value set before the break; for example, it is aboutTitleView if the first
    // three lookups succeeded and that one did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
