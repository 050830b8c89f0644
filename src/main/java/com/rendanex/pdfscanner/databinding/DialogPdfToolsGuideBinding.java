/*
 * Inflates or wraps a dialog layout and resolves five required child views into final fields: two
 * buttons, a square image and two text views. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up each child by ID and either throws at the first
 * absent one or calls the constructor with the root and the found views. getRoot returns the outer
 * LinearLayout for the caller to install.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.SquareImageView;

/**
 * Holds references to views owned by the inflated tree and does no lookup itself, so an instance
 * is only as valid as the views given to its constructor.
 */
public final class DialogPdfToolsGuideBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  public DialogPdfToolsGuideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull SquareImageView imageView, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent with attachToRoot false returns the new tree unattached, so the caller
   * must add getRoot() to a window or container itself.
   */
  @NonNull
  public static DialogPdfToolsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_pdf_tools_guide, null, false));
  }

  @NonNull
  public static DialogPdfToolsGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path while id
    // still holds the ID that was not found.
    missingId: {
      id = R.id.firstButton;
      AppCompatButton firstButton = (AppCompatButton) ViewFinder.findChildViewById(id, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      AppCompatButton secondButton = (AppCompatButton) ViewFinder.findChildViewById(id, rootView);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      SquareImageView imageView = (SquareImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      AppCompatTextView subtitleView =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (subtitleView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's outermost element is not a
      // LinearLayout.
      return new DialogPdfToolsGuideBinding((LinearLayout) rootView, firstButton, secondButton,
          imageView, titleView, subtitleView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
