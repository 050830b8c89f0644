// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a hosted ad
// service: no ad ever fills. Requests end with onAdFailedToLoad (code 3, no fill) on the main thread.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/** Shows the main image of a native ad's media content. */
public final class MediaView extends FrameLayout {
  private final ImageView image;
  private MediaContent mediaContent;

  public MediaView(Context context) {
    this(context, null);
  }

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    image = new ImageView(context);
    addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setMediaContent(MediaContent mediaContent) {
    this.mediaContent = mediaContent;
    image.setImageDrawable(mediaContent == null ? null : mediaContent.getMainImage());
  }

  public MediaContent getMediaContent() { return mediaContent; }

  public void setImageScaleType(ImageView.ScaleType scaleType) {
    image.setScaleType(scaleType);
  }
}
