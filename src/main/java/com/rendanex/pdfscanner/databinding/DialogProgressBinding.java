/*
 * Binds the progress dialog layout. inflate creates the tree, and bind checks that both the
 * progress bar and the message text view are present before keeping the root and the message view.
 * A missing child makes bind throw with that child's resource name instead of returning.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendanex.pdfscanner.R;

public final class DialogProgressBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView messageView;

  /**
   * Only the message view is stored; the progress bar is required by bind but has no field here.
   */
  public DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree comes back unattached (null parent, attachToRoot false), so the caller installs
    // getRoot() itself.
    return bind(inflater.inflate(R.layout.dialog_progress, null, false));
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (messageView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast requires the root element to be
      // a LinearLayout.
      return new DialogProgressBinding((LinearLayout) rootView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
