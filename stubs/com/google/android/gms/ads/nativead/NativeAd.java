// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;

/** A loaded native ad; none is ever loaded here. */
public abstract class NativeAd {
  public abstract static class Image {
    public abstract Drawable getDrawable();

    public abstract Uri getUri();
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }

  public abstract String getHeadline();

  public abstract String getBody();

  public abstract String getCallToAction();

  public abstract Image getIcon();

  public abstract MediaContent getMediaContent();

  public abstract Double getStarRating();

  public abstract String getAdvertiser();

  public abstract void destroy();
}
