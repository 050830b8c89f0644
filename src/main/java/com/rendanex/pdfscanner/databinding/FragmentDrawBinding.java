/*
 * Binds the drawing screen layout: a RasmView canvas, a preview image, a size seek bar, a color
 * list, and the buttons and layouts around them. bind resolves nine child IDs in a fixed order and
 * throws naming the first one that is missing. Otherwise it passes all nine, plus the
 * RelativeLayout root, to the constructor by position. inflate creates the tree from fragment_draw
 * and calls bind, and getRoot returns the root for the caller to attach.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.view.ColorListView;
import com.raed.rasmview.RasmView;

/**
 * Every field is final and assigned once, so replacing a view in the tree after binding leaves the
 * old reference here.
 */
public final class FragmentDrawBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton undoButton;

  @NonNull
  public final AppCompatImageButton redoButton;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final ColorListView colorList;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RelativeLayout sizeLayout;

  /**
   * RasmView comes from the rasmview library; this class only holds the reference and adds no
   * drawing behavior.
   */
  @NonNull
  public final RasmView drawView;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final SeekBar sizeSeekBar;

  /**
   * Parameters are positional: bind's ten arguments map to these in order, so a change to one list
   * must be matched in the other.
   */
  public FragmentDrawBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton undoButton, @NonNull AppCompatImageButton redoButton,
      @NonNull AppCompatImageButton clearButton, @NonNull ColorListView colorList,
      @NonNull RelativeLayout toolbarLayout, @NonNull RelativeLayout sizeLayout,
      @NonNull RasmView drawView, @NonNull AppCompatImageView previewImage,
      @NonNull SeekBar sizeSeekBar) {
    this.rootView = rootView;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.clearButton = clearButton;
    this.colorList = colorList;
    this.toolbarLayout = toolbarLayout;
    this.sizeLayout = sizeLayout;
    this.drawView = drawView;
    this.previewImage = previewImage;
    this.sizeSeekBar = sizeSeekBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent plus attachToRoot false yields a detached tree rooted at the RelativeLayout.
    return bind(inflater.inflate(R.layout.fragment_draw, null, false));
  }

  @NonNull
  public static FragmentDrawBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so when several views are missing
      // only the earliest is reported; for example, if colorLayout and drawView are both absent,
      // the message names colorLayout.
      id = R.id.doneButton;
      AppCompatImageButton doneButton =
          (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageButton clearButton =
          (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.undoButton;
      AppCompatImageButton undoButton =
          (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.colorList;
      ColorListView colorList = (ColorListView) ViewFinder.findChildViewById(id, rootView);
      if (colorList == null) {
        break missingId;
      }

      // colorLayout is resolved as a RelativeLayout; if this ID is declared on a different element
      // type, the cast throws ClassCastException.
      id = R.id.colorLayout;
      RelativeLayout colorLayout = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.sizeLayout;
      RelativeLayout sizeLayout = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.drawView;
      RasmView drawView = (RasmView) ViewFinder.findChildViewById(id, rootView);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.previewImage;
      AppCompatImageView previewImage =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (previewImage == null) {
        break missingId;
      }

      // The seek bar is the last check, so reaching the return means all nine lookups found a
      // view.
      id = R.id.sizeSeekBar;
      SeekBar sizeSeekBar = (SeekBar) ViewFinder.findChildViewById(id, rootView);
      if (sizeSeekBar == null) {
        break missingId;
      }

      return new FragmentDrawBinding((RelativeLayout) rootView, doneButton, clearButton, undoButton,
          colorList, colorLayout, sizeLayout, drawView, previewImage, sizeSeekBar);
    }
    // getResourceName gives the full name of the ID that stopped the block; for example, one
    // ending in id/sizeSeekBar when only the seek bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
