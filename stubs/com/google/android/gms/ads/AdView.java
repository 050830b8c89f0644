// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: it stays empty. */
public final class AdView extends FrameLayout {
  private AdSize adSize;
  private String adUnitId;
  private AdListener adListener;
  private boolean destroyed;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) { this.adSize = adSize; }

  public AdSize getAdSize() { return adSize; }

  public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

  public String getAdUnitId() { return adUnitId; }

  public void setAdListener(AdListener adListener) { this.adListener = adListener; }

  public AdListener getAdListener() { return adListener; }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!destroyed && adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
    });
  }

  public void destroy() {
    destroyed = true;
  }
}
