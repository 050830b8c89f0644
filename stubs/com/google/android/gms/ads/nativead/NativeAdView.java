// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The frame a native ad is drawn in, with its asset views. */
public final class NativeAdView extends FrameLayout {
  private View headlineView, bodyView, starRatingView, iconView, advertiserView, callToActionView;
  private MediaView mediaView;
  private NativeAd nativeAd;

  public NativeAdView(Context context) {
    this(context, null);
  }

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public View getHeadlineView() { return headlineView; }
  public void setHeadlineView(View view) { headlineView = view; }
  public View getBodyView() { return bodyView; }
  public void setBodyView(View view) { bodyView = view; }
  public View getStarRatingView() { return starRatingView; }
  public void setStarRatingView(View view) { starRatingView = view; }
  public View getIconView() { return iconView; }
  public void setIconView(View view) { iconView = view; }
  public View getAdvertiserView() { return advertiserView; }
  public void setAdvertiserView(View view) { advertiserView = view; }
  public View getCallToActionView() { return callToActionView; }
  public void setCallToActionView(View view) { callToActionView = view; }
  public MediaView getMediaView() { return mediaView; }
  public void setMediaView(MediaView view) { mediaView = view; }

  public void setNativeAd(NativeAd ad) {
    nativeAd = ad;
  }

  public void destroy() {
    if (nativeAd != null) nativeAd.destroy();
    nativeAd = null;
  }
}
