/*
 * Binds the view_text_format layout. bind looks up twenty-six views by id under the root in a
 * fixed order and passes them, with the root cast to LinearLayout, into the constructor. The
 * constructor stores them and then fills eleven second-name fields from the same arguments. Each
 * second name therefore refers to the same view object as its first, so anything done through
 * either name, such as setting a listener, a progress or a visibility, is seen through the other.
 * The first view not found stops bind with a NullPointerException that names it.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.rendanex.pdfscanner.ui.view.ColorListView;

import com.rendanex.pdfscanner.R;

/**
 * Binding of view_text_format, the text editor's format bar (included in fragment_text_editor). The editor
 * and its seek bar listener reach some views under a second name; those fields point at the same views.
 */
public final class ViewTextFormatBinding implements BindingHolder {
  /**
   * Not looked up by id: it is the view bind was given, and containerTextFormat and getRoot hold
   * the same instance.
   */
  public final LinearLayout rootView;

  /**
   * Also reachable as alignGroup.
   */
  public final LinearLayout modeContainer;

  /**
   * Also reachable as colorButton; a view keeps a single click listener, so setting one through
   * either name replaces the other's.
   */
  public final AppCompatTextView textModeButton;

  public final AppCompatTextView borderModeButton;

  public final AppCompatTextView backgroundModeButton;

  public final AppCompatTextView shadowModeButton;

  public final AppCompatTextView alignModeButton;

  public final AppCompatImageView styleIcon;

  /**
   * Also reachable as colorPicker.
   */
  public final ColorListView colorList;

  public final LinearLayout colorSettingsPanel;

  /**
   * Also reachable as opacitySeek; a SeekBar keeps one change listener, so setting one through
   * either field replaces the listener set through the other.
   */
  public final SeekBar mainProgress;

  public final AppCompatTextView progressLabel;

  public final LinearLayout shadowPanel;

  /**
   * Also reachable as shadowOpacitySeek.
   */
  public final SeekBar shadowOpacityBar;

  /**
   * Also reachable as shadowBlurSeek.
   */
  public final SeekBar shadowBlurBar;

  /**
   * Also reachable as shadowOffsetSeek.
   */
  public final SeekBar shadowOffsetXBar;

  /**
   * Also reachable as borderWeightSeek.
   */
  public final SeekBar shadowOffsetYBar;

  public final LinearLayout alignPanel;

  /**
   * Also reachable as letterSpacingSeek.
   */
  public final SeekBar spacingBar;

  /**
   * Also reachable as sizeSeek.
   */
  public final SeekBar lineSpacingBar;

  public final LinearLayout alignOptionsPanel;

  public final AppCompatImageView boldButton;

  public final AppCompatImageView italicButton;

  public final AppCompatImageView underlineButton;

  public final AppCompatImageView alignLeftButton;

  public final AppCompatImageView alignCenterButton;

  public final AppCompatImageView alignRightButton;

  /** The whole bar (the root), faded in by the editor. */
  public final LinearLayout containerTextFormat;

  /** The mode buttons, under the name the editor gives their row. */
  public final LinearLayout alignGroup;

  /** The colour strip, under the name the editor uses to pick from it. */
  public final ColorListView colorPicker;

  /** Opens the text colour mode once the colours are loaded. */
  public final AppCompatTextView colorButton;

  /** The shared opacity/weight bar of the text, border and background modes. */
  public final SeekBar opacitySeek;

  /** The line spacing bar. */
  public final SeekBar sizeSeek;

  /** The letter spacing bar. */
  public final SeekBar letterSpacingSeek;

  /** The vertical shadow offset bar. */
  public final SeekBar borderWeightSeek;

  /** The shadow opacity bar. */
  public final SeekBar shadowOpacitySeek;

  /** The shadow blur bar. */
  public final SeekBar shadowBlurSeek;

  /** The horizontal shadow offset bar. */
  public final SeekBar shadowOffsetSeek;

  /**
   * Takes twenty-seven arguments, seven of them SeekBars and several others sharing a type, so a
   * swapped pair still compiles but binds the wrong view; the order must match the call in bind.
   * No argument is null-checked here.
   */
  public ViewTextFormatBinding(LinearLayout rootView, LinearLayout modeContainer, AppCompatTextView textModeButton, AppCompatTextView borderModeButton, AppCompatTextView backgroundModeButton, AppCompatTextView shadowModeButton, AppCompatTextView alignModeButton, AppCompatImageView styleIcon, ColorListView colorList, LinearLayout colorSettingsPanel, SeekBar mainProgress, AppCompatTextView progressLabel, LinearLayout shadowPanel, SeekBar shadowOpacityBar, SeekBar shadowBlurBar, SeekBar shadowOffsetXBar, SeekBar shadowOffsetYBar, LinearLayout alignPanel, SeekBar spacingBar, SeekBar lineSpacingBar, LinearLayout alignOptionsPanel, AppCompatImageView boldButton, AppCompatImageView italicButton, AppCompatImageView underlineButton, AppCompatImageView alignLeftButton, AppCompatImageView alignCenterButton, AppCompatImageView alignRightButton) {
    this.rootView = rootView;
    this.modeContainer = modeContainer;
    this.textModeButton = textModeButton;
    this.borderModeButton = borderModeButton;
    this.backgroundModeButton = backgroundModeButton;
    this.shadowModeButton = shadowModeButton;
    this.alignModeButton = alignModeButton;
    this.styleIcon = styleIcon;
    this.colorList = colorList;
    this.colorSettingsPanel = colorSettingsPanel;
    this.mainProgress = mainProgress;
    this.progressLabel = progressLabel;
    this.shadowPanel = shadowPanel;
    this.shadowOpacityBar = shadowOpacityBar;
    this.shadowBlurBar = shadowBlurBar;
    this.shadowOffsetXBar = shadowOffsetXBar;
    this.shadowOffsetYBar = shadowOffsetYBar;
    this.alignPanel = alignPanel;
    this.spacingBar = spacingBar;
    this.lineSpacingBar = lineSpacingBar;
    this.alignOptionsPanel = alignOptionsPanel;
    this.boldButton = boldButton;
    this.italicButton = italicButton;
    this.underlineButton = underlineButton;
    this.alignLeftButton = alignLeftButton;
    this.alignCenterButton = alignCenterButton;
    this.alignRightButton = alignRightButton;
    // The second names are copied from the parameters after the first names are set, so each pair
    // holds one object; as every field is final, a pair cannot drift apart later.
    this.containerTextFormat = rootView;
    this.alignGroup = modeContainer;
    this.colorPicker = colorList;
    this.colorButton = textModeButton;
    this.opacitySeek = mainProgress;
    this.sizeSeek = lineSpacingBar;
    this.letterSpacingSeek = spacingBar;
    this.borderWeightSeek = shadowOffsetYBar;
    this.shadowOpacitySeek = shadowOpacityBar;
    this.shadowBlurSeek = shadowBlurBar;
    this.shadowOffsetSeek = shadowOffsetXBar;
  }

  /**
   * Returns the same view as containerTextFormat.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, and the
   * caller attaches the view itself.
   */
  public static ViewTextFormatBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_text_format, null, false));
  }

  /**
   * bind does not inflate anything: rootView must already be the view_text_format root, whether it
   * comes from inflate or from a layout that includes it.
   */
  public static ViewTextFormatBinding bind(View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view; a layout
    // lacking both shadowPanel and alignPanel reports only shadowPanel.
    missingId: {
      id = R.id.modeContainer;
      LinearLayout modeContainer = ViewFinder.find(id, rootView);
      if (modeContainer == null) {
        break missingId;
      }

      // The mode button ids drop their fields' Button suffix: R.id.textMode fills textModeButton,
      // and likewise through R.id.alignMode.
      id = R.id.textMode;
      AppCompatTextView textModeButton = ViewFinder.find(id, rootView);
      if (textModeButton == null) {
        break missingId;
      }

      id = R.id.borderMode;
      AppCompatTextView borderModeButton = ViewFinder.find(id, rootView);
      if (borderModeButton == null) {
        break missingId;
      }

      id = R.id.backgroundMode;
      AppCompatTextView backgroundModeButton = ViewFinder.find(id, rootView);
      if (backgroundModeButton == null) {
        break missingId;
      }

      id = R.id.shadowMode;
      AppCompatTextView shadowModeButton = ViewFinder.find(id, rootView);
      if (shadowModeButton == null) {
        break missingId;
      }

      id = R.id.alignMode;
      AppCompatTextView alignModeButton = ViewFinder.find(id, rootView);
      if (alignModeButton == null) {
        break missingId;
      }

      id = R.id.styleIcon;
      AppCompatImageView styleIcon = ViewFinder.find(id, rootView);
      if (styleIcon == null) {
        break missingId;
      }

      id = R.id.colorList;
      ColorListView colorList = ViewFinder.find(id, rootView);
      if (colorList == null) {
        break missingId;
      }

      // The panels are required just like the buttons, so each panel must exist in the layout for
      // bind to succeed.
      id = R.id.colorSettingsPanel;
      LinearLayout colorSettingsPanel = ViewFinder.find(id, rootView);
      if (colorSettingsPanel == null) {
        break missingId;
      }

      id = R.id.mainProgress;
      SeekBar mainProgress = ViewFinder.find(id, rootView);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      AppCompatTextView progressLabel = ViewFinder.find(id, rootView);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.shadowPanel;
      LinearLayout shadowPanel = ViewFinder.find(id, rootView);
      if (shadowPanel == null) {
        break missingId;
      }

      id = R.id.shadowOpacityBar;
      SeekBar shadowOpacityBar = ViewFinder.find(id, rootView);
      if (shadowOpacityBar == null) {
        break missingId;
      }

      id = R.id.shadowBlurBar;
      SeekBar shadowBlurBar = ViewFinder.find(id, rootView);
      if (shadowBlurBar == null) {
        break missingId;
      }

      id = R.id.shadowOffsetXBar;
      SeekBar shadowOffsetXBar = ViewFinder.find(id, rootView);
      if (shadowOffsetXBar == null) {
        break missingId;
      }

      id = R.id.shadowOffsetYBar;
      SeekBar shadowOffsetYBar = ViewFinder.find(id, rootView);
      if (shadowOffsetYBar == null) {
        break missingId;
      }

      id = R.id.alignPanel;
      LinearLayout alignPanel = ViewFinder.find(id, rootView);
      if (alignPanel == null) {
        break missingId;
      }

      id = R.id.spacingBar;
      SeekBar spacingBar = ViewFinder.find(id, rootView);
      if (spacingBar == null) {
        break missingId;
      }

      id = R.id.lineSpacingBar;
      SeekBar lineSpacingBar = ViewFinder.find(id, rootView);
      if (lineSpacingBar == null) {
        break missingId;
      }

      id = R.id.alignOptionsPanel;
      LinearLayout alignOptionsPanel = ViewFinder.find(id, rootView);
      if (alignOptionsPanel == null) {
        break missingId;
      }

      id = R.id.boldButton;
      AppCompatImageView boldButton = ViewFinder.find(id, rootView);
      if (boldButton == null) {
        break missingId;
      }

      id = R.id.italicButton;
      AppCompatImageView italicButton = ViewFinder.find(id, rootView);
      if (italicButton == null) {
        break missingId;
      }

      id = R.id.underlineButton;
      AppCompatImageView underlineButton = ViewFinder.find(id, rootView);
      if (underlineButton == null) {
        break missingId;
      }

      id = R.id.alignLeftButton;
      AppCompatImageView alignLeftButton = ViewFinder.find(id, rootView);
      if (alignLeftButton == null) {
        break missingId;
      }

      id = R.id.alignCenterButton;
      AppCompatImageView alignCenterButton = ViewFinder.find(id, rootView);
      if (alignCenterButton == null) {
        break missingId;
      }

      id = R.id.alignRightButton;
      AppCompatImageView alignRightButton = ViewFinder.find(id, rootView);
      if (alignRightButton == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ViewTextFormatBinding((LinearLayout) rootView, modeContainer, textModeButton, borderModeButton, backgroundModeButton, shadowModeButton, alignModeButton, styleIcon, colorList, colorSettingsPanel, mainProgress, progressLabel, shadowPanel, shadowOpacityBar, shadowBlurBar, shadowOffsetXBar, shadowOffsetYBar, alignPanel, spacingBar, lineSpacingBar, alignOptionsPanel, boldButton, italicButton, underlineButton, alignLeftButton, alignCenterButton, alignRightButton);
    }
    // getResourceName gives the id in package:type/entry form, e.g. ending in id/shadowPanel; an
    // id the resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
