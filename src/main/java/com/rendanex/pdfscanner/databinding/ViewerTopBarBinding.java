/*
 * Binds the viewer_top_bar layout. inflate inflates it with no parent, and bind looks up fourteen
 * views by id in a fixed order, from the flipper through the title row buttons to the two search
 * rows. It then passes them, with the root cast to RelativeLayout, into the constructor. Both
 * search rows and both edit texts are required, so bind fails if either row is absent from the
 * layout. The first view not found stops bind with a NullPointerException that names it.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;

/**
 * Binding of viewer_top_bar, the document viewers' top bar (TopBarViewer): a flipper between the title bar
 * with the feature buttons and the search bar (plain or office search).
 */
public final class ViewerTopBarBinding implements BindingHolder {
  /**
   * Not looked up by id: it is the view handed to bind, cast to RelativeLayout.
   */
  public final RelativeLayout rootView;

  public final ViewFlipper viewFlipper;

  public final AppCompatImageButton homeButton;

  public final LinearLayout layoutFeatures;

  public final AppCompatImageButton ibOpenSearch;

  public final AppCompatImageButton ibOrientation;

  public final AppCompatImageButton ibScanI;

  /**
   * Typed AppCompatTextView, unlike the other ib fields, which are image buttons.
   */
  public final AppCompatTextView ibTOC;

  public final LinearLayout layoutSearch;

  public final AppCompatEditText edtSearch;

  public final AppCompatImageButton ibCloseSearch;

  public final LinearLayout layoutSearchOffice;

  /**
   * A separate edit text from edtSearch, so text typed in one is not seen in the other, and each
   * needs its own listeners.
   */
  public final AppCompatEditText edtSearchOffice;

  public final AppCompatImageButton ibFind;

  public final AppCompatImageButton ibCloseSearchOff;

  /**
   * Takes fifteen arguments, including seven image buttons, three linear layouts and two edit
   * texts, so swapped ones still compile; keep the order bind uses. Nothing is null-checked here.
   */
  public ViewerTopBarBinding(RelativeLayout rootView, ViewFlipper viewFlipper, AppCompatImageButton homeButton, LinearLayout layoutFeatures, AppCompatImageButton ibOpenSearch, AppCompatImageButton ibOrientation, AppCompatImageButton ibScanI, AppCompatTextView ibTOC, LinearLayout layoutSearch, AppCompatEditText edtSearch, AppCompatImageButton ibCloseSearch, LinearLayout layoutSearchOffice, AppCompatEditText edtSearchOffice, AppCompatImageButton ibFind, AppCompatImageButton ibCloseSearchOff) {
    this.rootView = rootView;
    this.viewFlipper = viewFlipper;
    this.homeButton = homeButton;
    this.layoutFeatures = layoutFeatures;
    this.ibOpenSearch = ibOpenSearch;
    this.ibOrientation = ibOrientation;
    this.ibScanI = ibScanI;
    this.ibTOC = ibTOC;
    this.layoutSearch = layoutSearch;
    this.edtSearch = edtSearch;
    this.ibCloseSearch = ibCloseSearch;
    this.layoutSearchOffice = layoutSearchOffice;
    this.edtSearchOffice = edtSearchOffice;
    this.ibFind = ibFind;
    this.ibCloseSearchOff = ibCloseSearchOff;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, and the
   * caller attaches the bar itself.
   */
  public static ViewerTopBarBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.viewer_top_bar, null, false));
  }

  public static ViewerTopBarBinding bind(View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The first null breaks out with id left at that view: a layout lacking both ibFind and
    // ibCloseSearchOff reports only ibFind.
    missingId: {
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewFinder.find(id, rootView);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.homeButton;
      AppCompatImageButton homeButton = ViewFinder.find(id, rootView);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.layoutFeatures;
      LinearLayout layoutFeatures = ViewFinder.find(id, rootView);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.ibOpenSearch;
      AppCompatImageButton ibOpenSearch = ViewFinder.find(id, rootView);
      if (ibOpenSearch == null) {
        break missingId;
      }

      id = R.id.ibOrientation;
      AppCompatImageButton ibOrientation = ViewFinder.find(id, rootView);
      if (ibOrientation == null) {
        break missingId;
      }

      id = R.id.ibScanI;
      AppCompatImageButton ibScanI = ViewFinder.find(id, rootView);
      if (ibScanI == null) {
        break missingId;
      }

      id = R.id.ibTOC;
      AppCompatTextView ibTOC = ViewFinder.find(id, rootView);
      if (ibTOC == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = ViewFinder.find(id, rootView);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      AppCompatEditText edtSearch = ViewFinder.find(id, rootView);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ibCloseSearch;
      AppCompatImageButton ibCloseSearch = ViewFinder.find(id, rootView);
      if (ibCloseSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearchOffice;
      LinearLayout layoutSearchOffice = ViewFinder.find(id, rootView);
      if (layoutSearchOffice == null) {
        break missingId;
      }

      id = R.id.edtSearchOffice;
      AppCompatEditText edtSearchOffice = ViewFinder.find(id, rootView);
      if (edtSearchOffice == null) {
        break missingId;
      }

      id = R.id.ibFind;
      AppCompatImageButton ibFind = ViewFinder.find(id, rootView);
      if (ibFind == null) {
        break missingId;
      }

      id = R.id.ibCloseSearchOff;
      AppCompatImageButton ibCloseSearchOff = ViewFinder.find(id, rootView);
      if (ibCloseSearchOff == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; a root of another type fails here with
      // ClassCastException.
      return new ViewerTopBarBinding((RelativeLayout) rootView, viewFlipper, homeButton, layoutFeatures, ibOpenSearch, ibOrientation, ibScanI, ibTOC, layoutSearch, edtSearch, ibCloseSearch, layoutSearchOffice, edtSearchOffice, ibFind, ibCloseSearchOff);
    }
    // id is the last one tried, the lookup that returned null, and getResourceName gives it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
