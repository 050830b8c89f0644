/*
 * Binds the fragment_part_option layout, a LinearLayout root holding five text views. inflate
 * creates the tree without a parent and passes it to bind. bind finds textOne through textFive in
 * order, throws at the first missing one with its resource name, and otherwise builds the object
 * with all five. getRoot returns the root for the caller to attach.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;

public final class FragmentPartOptionBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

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

  /**
   * Each text view parameter has the same type, so the argument order alone decides which view
   * lands in which field. bind passes them in ID order.
   */
  public FragmentPartOptionBinding(@NonNull LinearLayout rootView1,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo,
      @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textFour,
      @NonNull AppCompatTextView textFive) {
    this.rootView = rootView1;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout's top view comes back unattached, because no parent is given and attachToRoot is
    // false.
    return bind(inflater.inflate(R.layout.fragment_part_option, null, false));
  }

  @NonNull
  public static FragmentPartOptionBinding bind(@NonNull View view) {
    int id;
    // Leaving this labeled block by break skips the return. Execution then falls to the error code
    // with id still set to the last ID tried.
    missingId: {
      id = R.id.textOne;
      AppCompatTextView textOne = ViewFinder.findViewById(R.id.textOne, view);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      AppCompatTextView textTwo = ViewFinder.findViewById(R.id.textTwo, view);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      AppCompatTextView textThree = ViewFinder.findViewById(R.id.textThree, view);
      if (textThree == null) {
        break missingId;
      }

      // If textFour is the first text view missing, the first three checks pass, the block is left
      // here, and the error names R.id.textFour, so textFive is never searched.
      id = R.id.textFour;
      AppCompatTextView textFour = ViewFinder.findViewById(R.id.textFour, view);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      AppCompatTextView textFive = ViewFinder.findViewById(R.id.textFive, view);
      if (textFive == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentPartOptionBinding((LinearLayout) view, textOne, textTwo, textThree,
          textFour, textFive);
    }
    // getResourceName converts the numeric ID left in id into its name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
