/*
 * Wraps the activity_screenshot_editor layout in final fields: a PhotoView with title, save, undo,
 * cancel and done text views, icons and a bottom bar. inflate builds the tree with no parent, and
 * bind checks fourteen IDs in order. Nine of them plus the root are stored, while banner,
 * fragment_container, editor_panel, option_container and editor_toolbar are only required to
 * exist. A missing ID ends binding with a NullPointerException naming it, so the two
 * FragmentContainerView IDs must be in the layout even though callers cannot reach them through
 * fields.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.rendanex.ad.view.Banner;
import com.rendanex.pdfscanner.R;

public final class ActivityScreenshotEditorBinding implements BindingHolder {
  public final LinearLayout bottomLayout;

  public final AppCompatTextView cancelText;

  public final AppCompatTextView doneText;

  public final AppCompatImageView iconView;

  public final PhotoView imageView;

  public final AppCompatTextView saveText;

  public final AppCompatTextView titleView;

  public final AppCompatTextView undoText;

  public final AppCompatImageView toolIcon;

  public final RelativeLayout root;

  /**
   * The constructor takes the views in bind's lookup order, with imageView last. Field assignment
   * order does not matter, but positional callers must follow this signature.
   */
  public ActivityScreenshotEditorBinding(RelativeLayout root, AppCompatTextView titleView,
      AppCompatTextView saveText, AppCompatTextView undoText, AppCompatImageView iconView,
      AppCompatTextView cancelText, AppCompatTextView doneText, AppCompatImageView toolIcon,
      LinearLayout bottomLayout, PhotoView imageView) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.cancelText = cancelText;
    this.doneText = doneText;
    this.iconView = iconView;
    this.imageView = imageView;
    this.saveText = saveText;
    this.titleView = titleView;
    this.undoText = undoText;
    this.toolIcon = toolIcon;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * id is updated before every lookup, so a break carries the failing resource out of the block,
   * and lookups after the first null do not run. For example, a missing tool_icon means
   * bottom_layout through photo_view are never checked.
   */
  public static ActivityScreenshotEditorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewFinder.find(R.id.banner, rootView);
      if (banner == null) {
        break missingId;
      }

      id = R.id.editor_title;
      AppCompatTextView titleView = (AppCompatTextView) ViewFinder.find(R.id.editor_title, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.save_text;
      AppCompatTextView saveText = (AppCompatTextView) ViewFinder.find(R.id.save_text, rootView);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.undo_text;
      AppCompatTextView undoText = (AppCompatTextView) ViewFinder.find(R.id.undo_text, rootView);
      if (undoText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) ViewFinder.find(R.id.icon_view, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      AppCompatTextView cancelText = (AppCompatTextView) ViewFinder.find(R.id.cancel_text, rootView);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.done_text;
      AppCompatTextView doneText = (AppCompatTextView) ViewFinder.find(R.id.done_text, rootView);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.tool_icon;
      AppCompatImageView toolIcon = (AppCompatImageView) ViewFinder.find(R.id.tool_icon, rootView);
      if (toolIcon == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewFinder.find(R.id.bottom_layout, rootView);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // The FragmentContainerView lookups only confirm that the containers exist; the holder
      // exposes no reference to them.
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewFinder.find(R.id.fragment_container, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.editor_panel;
      RelativeLayout editorPanel = (RelativeLayout) ViewFinder.find(R.id.editor_panel, rootView);
      if (editorPanel == null) {
        break missingId;
      }

      id = R.id.option_container;
      FragmentContainerView optionContainer = (FragmentContainerView) ViewFinder.find(R.id.option_container, rootView);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.editor_toolbar;
      RelativeLayout editorToolbar = (RelativeLayout) ViewFinder.find(R.id.editor_toolbar, rootView);
      if (editorToolbar == null) {
        break missingId;
      }

      id = R.id.photo_view;
      // imageView is bound from R.id.photo_view, so the layout's photo_view element must be a
      // PhotoView or the cast throws.
      PhotoView imageView = (PhotoView) ViewFinder.find(R.id.photo_view, rootView);
      if (imageView == null) {
        break missingId;
      }

      // The top element of the layout must be a RelativeLayout for this cast to succeed.
      return new ActivityScreenshotEditorBinding((RelativeLayout) rootView, titleView, saveText,
          undoText, iconView, cancelText, doneText, toolIcon, bottomLayout, imageView);
    }
    // Names whichever lookup failed first, e.g. com.rendanex.pdfscanner:id/editor_title when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityScreenshotEditorBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so getRoot returns an unattached tree that the caller must place.
    return bind(inflater.inflate(R.layout.activity_screenshot_editor, null, false));
  }
}
