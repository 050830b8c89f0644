/*
 * Groups the views of the fragment_file_viewer_op layout into one object, so callers reach them
 * through final fields instead of repeated lookups. inflate builds the layout with no parent and
 * passes the new tree to bind. bind looks up each required child by ID in a fixed order, stops at
 * the first one that is absent and throws with that ID's resource name. When every lookup
 * succeeds, bind casts the root to RelativeLayout and gives the constructor the button, the list,
 * the tag container and four text views.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;

import com.rendanex.ad.view.NativeBanner;
import com.rendanex.pdfscanner.R;

public final class FragmentFileViewerOpBinding implements BindingHolder {
  /**
   * The same object as the view given to bind, after the cast; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  /**
   * Only stores references and runs no checks, so a direct caller must pass views taken from this
   * layout.
   */
  public FragmentFileViewerOpBinding(@NonNull RelativeLayout rootView1,
      @NonNull AppCompatImageButton imageButton, @NonNull RecyclerView recyclerView,
      @NonNull TagContainerLayout tagContainer, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour) {
    this.rootView = rootView1;
    this.imageButton = imageButton;
    this.recyclerView = recyclerView;
    this.tagContainer = tagContainer;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileViewerOpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own top view, not
    // yet attached to anything, which is what bind expects as its root.
    return bind(inflater.inflate(R.layout.fragment_file_viewer_op, null, false));
  }

  @NonNull
  public static FragmentFileViewerOpBinding bind(@NonNull View view) {
    int id;
    // Each lookup sets id before it searches, so a break out of this labeled block leaves id
    // naming the view that was missing. The code after the block runs only on such a break.
    missingId: {
      id = R.id.adView;
      // This lookup is checked first, so a missing ad view is reported before any other missing
      // child.
      NativeBanner adView = ViewFinder.findViewById(R.id.adView, view);
      if (adView == null) {
        break missingId;
      }

      id = R.id.imageButton;
      AppCompatImageButton button = ViewFinder.findViewById(R.id.imageButton, view);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findViewById(R.id.recyclerView, view);
      if (recyclerView == null) {
        break missingId;
      }

      // The scroll view must be found for bind to get past this point.
      id = R.id.scrollView;
      ScrollView scrollView = ViewFinder.findViewById(R.id.scrollView, view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      TagContainerLayout tagContainer = ViewFinder.findViewById(R.id.tagContainer, view);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.fileTextOne;
      AppCompatTextView textOne = ViewFinder.findViewById(R.id.fileTextOne, view);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.fileTextTwo;
      AppCompatTextView textTwo = ViewFinder.findViewById(R.id.fileTextTwo, view);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.fileTextThree;
      AppCompatTextView textThree = ViewFinder.findViewById(R.id.fileTextThree, view);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.fileTextFour;
      AppCompatTextView textFour = ViewFinder.findViewById(R.id.fileTextFour, view);
      if (textFour == null) {
        break missingId;
      }

      // If only fileTextFive were absent, every earlier check passes, id ends as
      // R.id.fileTextFive, and the message names that ID.
      id = R.id.fileTextFive;
      AppCompatTextView textFive = ViewFinder.findViewById(R.id.fileTextFive, view);
      if (textFive == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentFileViewerOpBinding((RelativeLayout) view, button, recyclerView,
          tagContainer, textOne, textTwo, textThree, textFour);
    }
    // getResourceName returns the package:type/entry form of the ID left in id, which the message
    // then uses.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
