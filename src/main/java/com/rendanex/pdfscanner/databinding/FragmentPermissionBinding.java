/*
 * Binds the fragment_permission layout, whose root is a ViewAnimator. bind requires a button, a
 * linear layout and a text view to be present and throws naming the first one absent. Only the
 * button is kept. The root fills both rootView and animator, so the two fields hold the same
 * object. inflate builds the layout with no parent and passes it to bind.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;

public final class FragmentPermissionBinding implements BindingHolder {
  @NonNull
  public final ViewAnimator rootView;

  @NonNull
  public final AppCompatButton button;

  /**
   * Holds the same object as rootView. bind passes the root for both parameters.
   */
  @NonNull
  public final ViewAnimator animator;

  public FragmentPermissionBinding(@NonNull ViewAnimator rootView1,
      @NonNull AppCompatButton button, @NonNull ViewAnimator animator) {
    this.rootView = rootView1;
    this.button = button;
    this.animator = animator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is not attached to any parent, and the caller is responsible for placing
    // it.
    return bind(inflater.inflate(R.layout.fragment_permission, null, false));
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View view) {
    int id;
    // The button is checked first, then the linear layout, then the text view. The first lookup
    // that fails leaves id on its ID and breaks out.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewFinder.findViewById(R.id.button, view);
      if (button == null) {
        break missingId;
      }

      // The linear layout must be found for bind to go on, though no field holds it.
      id = R.id.layout;
      LinearLayout layout = ViewFinder.findViewById(R.id.layout, view);
      if (layout == null) {
        break missingId;
      }

      id = R.id.permissionTextView;
      AppCompatTextView textView = ViewFinder.findViewById(R.id.permissionTextView, view);
      if (textView == null) {
        break missingId;
      }

      // The root view is itself the animator.
      return new FragmentPermissionBinding((ViewAnimator) view, button, (ViewAnimator) view);
    }
    // Reached only after a failed lookup, with id holding the missing ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
