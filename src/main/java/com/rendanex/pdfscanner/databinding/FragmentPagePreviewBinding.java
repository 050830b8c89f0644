/*
 * Binds the fragment_page_preview layout, whose RelativeLayout root holds a button, a linear
 * layout, an image view, a page view and a progress bar. inflate builds the tree with no parent
 * and passes it to bind. bind looks up the five children in order and throws at the first one that
 * is absent, naming its ID. Each child found is passed to the constructor. getRoot hands the root
 * back to the caller.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.rendanex.pdfscanner.R;
import com.xiaopo.flying.sticker.doc.PageView;

public final class FragmentPagePreviewBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final PageView pageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only stores the views. The parameters carry the field names, while bind finds them under
   * preview-prefixed IDs such as previewButton and previewPage.
   */
  public FragmentPagePreviewBinding(@NonNull RelativeLayout rootView1,
      @NonNull AppCompatButton button, @NonNull LinearLayout linearLayout,
      @NonNull AppCompatImageView imageView, @NonNull PageView pageView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView1;
    this.button = button;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.pageView = pageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is returned unattached for bind to use as its root.
    return bind(inflater.inflate(R.layout.fragment_page_preview, null, false));
  }

  @NonNull
  public static FragmentPagePreviewBinding bind(@NonNull View view) {
    int id;
    // Every lookup writes id first, so a break leaves id on the view that failed. For example, if
    // only previewPage is missing, the button, linear layout and image checks pass, and the error
    // names R.id.previewPage.
    missingId: {
      id = R.id.previewButton;
      AppCompatButton button = ViewFinder.findViewById(R.id.previewButton, view);
      if (button == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewFinder.findViewById(R.id.linearLayout, view);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.previewImage;
      AppCompatImageView previewImage = ViewFinder.findViewById(R.id.previewImage, view);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.previewPage;
      // PageView comes from the sticker library's doc package. The generic lookup returns it
      // typed, with no cast.
      PageView previewPage = ViewFinder.findViewById(R.id.previewPage, view);
      if (previewPage == null) {
        break missingId;
      }

      id = R.id.previewProgressBar;
      ProgressBar progressBar = ViewFinder.findViewById(R.id.previewProgressBar, view);
      if (progressBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. previewImage fills imageView and previewPage
      // fills pageView.
      return new FragmentPagePreviewBinding((RelativeLayout) view, button, linearLayout,
          previewImage, previewPage, progressBar);
    }
    // Only reached after a break, with id set to the missing view's ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
