/*
 * Confirms that the activity_rate layout contains native_banner, rating_card and txt_rating, then
 * wraps only its top RelativeLayout. The three checked views get no fields, so callers needing
 * them must find them from getRoot. bind throws NullPointerException naming the first missing ID.
 */
package com.rendanex.pdfscanner.databinding;

import binding.BindingHolder;

import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rendanex.ad.view.NativeBanner;
import com.rendanex.pdfscanner.R;

public final class ActivityRateBinding implements BindingHolder {
  public final RelativeLayout root;

  public ActivityRateBinding(RelativeLayout root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Checks run in the order listed and stop at the first null, leaving id set to that resource.
   */
  public static ActivityRateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.native_banner;
      NativeBanner banner = (NativeBanner) ViewFinder.find(R.id.native_banner, rootView);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rating_card;
      CardView ratingCard = (CardView) ViewFinder.find(R.id.rating_card, rootView);
      if (ratingCard == null) {
        break missingId;
      }

      id = R.id.txt_rating;
      TextView txtRating = (TextView) ViewFinder.find(R.id.txt_rating, rootView);
      if (txtRating == null) {
        break missingId;
      }

      return new ActivityRateBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityRateBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the returned root is not attached to anything.
    return bind(inflater.inflate(R.layout.activity_rate, null, false));
  }
}
