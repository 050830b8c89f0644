/*
 * Gives typed access to a page row: image, corner badge and page label. inflate builds item_page
 * and passes it to bind. bind resolves the three ids in order and throws with the resource name of
 * the first one missing. It binds the same three ids as ItemImageScanBinding, but without the
 * progress bar.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.rendanex.pdfscanner.R;

public final class ItemPageBinding implements BindingHolder {
  public final RelativeLayout rootView;

  public final ImageView imageView;

  public final AppCompatImageView badgeView;

  public final AppCompatTextView labelView;

  public ItemPageBinding(RelativeLayout rootView, ImageView imageView,
      AppCompatImageView badgeView, AppCompatTextView labelView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.badgeView = badgeView;
    this.labelView = labelView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemPageBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_page, null, false));
  }

  public static ItemPageBinding bind(View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when more than one view is absent.
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      // tvCorner is an image view here, kept as badgeView; a view of another class under this id
      // fails the cast.
      id = R.id.tvCorner;
      AppCompatImageView badgeView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.tvPage;
      AppCompatTextView labelView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (labelView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so any other root class throws here.
      return new ItemPageBinding((RelativeLayout) rootView, imageView, badgeView, labelView);
    }
    // id holds the failing id at this point, because every break happens right after its own
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
