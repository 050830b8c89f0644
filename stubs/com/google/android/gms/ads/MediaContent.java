// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
  float getAspectRatio();

  Drawable getMainImage();
}
