/*
 * Binds the fragment_guide layout: a RelativeLayout root holding one image view and one text view.
 * inflate builds the tree with no parent and passes it to bind. bind looks up both children and
 * throws, naming the missing ID, if either is absent. A caller can also pass an already inflated
 * view straight to bind.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;

public final class FragmentGuideBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  public FragmentGuideBinding(@NonNull RelativeLayout rootView1,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView1;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's top view comes back unattached, and bind receives it as the
    // root.
    return bind(inflater.inflate(R.layout.fragment_guide, null, false));
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View view) {
    int id;
    // The image view is looked up before the text view, and the first lookup that fails decides
    // which ID appears in the error.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewFinder.findViewById(R.id.imageView, view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.guideTextView;
      AppCompatTextView textView = ViewFinder.findViewById(R.id.guideTextView, view);
      if (textView == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; the cast requires a RelativeLayout root.
      return new FragmentGuideBinding((RelativeLayout) view, imageView, textView);
    }
    // getResourceName turns the numeric ID in id into its readable resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
