/*
 * Binds an input dialog layout made of a RelativeLayout root, a confirm button and an editable
 * text field. inflate builds the tree from dialog_request_input and passes it to bind. bind
 * resolves the button first and then the field, throwing with the missing ID's name if either is
 * absent. The returned holder exposes both views, and the root through getRoot.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.rendanex.pdfscanner.R;

public final class DialogRequestInputBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatEditText inputField;

  /**
   * Keeps the given references; an instance built directly through this constructor skips the
   * presence checks that bind performs.
   */
  public DialogRequestInputBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatEditText inputField) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the root element are not applied against
    // any container until the caller attaches the tree.
    return bind(inflater.inflate(R.layout.dialog_request_input, null, false));
  }

  @NonNull
  public static DialogRequestInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.confirmButton;
      AppCompatButton confirmButton = (AppCompatButton) ViewFinder.findChildViewById(id, rootView);
      if (confirmButton == null) {
        break missingId;
      }

      // id is overwritten before every lookup, so a break reports the view that failed and not an
      // earlier one.
      id = R.id.inputField;
      AppCompatEditText inputField = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
      if (inputField == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException rather than with
      // the missing-view message.
      return new DialogRequestInputBinding((RelativeLayout) rootView, confirmButton, inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
