/*
 * Inflates or binds the activity_pdf_picker layout. It checks banner, edit_query and tagFragment
 * in that order and keeps the text input and the tagFragment container beside the RelativeLayout
 * root. The first null lookup throws with the missing resource name.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.rendanex.ad.view.Banner;

public final class ActivityPdfPickerBinding implements BindingHolder {
  public final RelativeLayout rootView;

  /**
   * Holds the view found under R.id.edit_query.
   */
  public final AppCompatEditText textInput;

  /**
   * Holds the view under R.id.tagFragment, looked up here as a FrameLayout.
   */
  public final FrameLayout frameLayout;

  public ActivityPdfPickerBinding(RelativeLayout rootView,
      AppCompatEditText textInput, FrameLayout frameLayout) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.frameLayout = frameLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityPdfPickerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_pdf_picker, null, false));
  }

  public static ActivityPdfPickerBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.banner;
      Banner adView = ViewFinder.find(id, rootView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.edit_query;
      AppCompatEditText textInput = ViewFinder.find(id, rootView);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.tagFragment;
      FrameLayout viewPager = ViewFinder.find(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The local named viewPager is the tagFragment FrameLayout, and it lands in the frameLayout
      // field.
      return new ActivityPdfPickerBinding((RelativeLayout) rootView, textInput, viewPager);
    }
    // id still holds the ID that failed. For example, a missing edit_query yields a message ending
    // in id/edit_query.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
