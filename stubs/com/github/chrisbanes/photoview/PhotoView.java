// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served here): a zoomable ImageView that
// hands on to the served ImageViewTouch (it.sephiroth imagezoom), which does the pinch/double-tap zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PhotoView extends ImageViewTouch {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDisplayType(DisplayType.FIT_TO_SCREEN);
    }

    /** PhotoView's zoom switch: ImageViewTouch's double-tap and pinch. */
    public void setZoomable(boolean zoomable) {
        setDoubleTapEnabled(zoomable);
        setScaleEnabled(zoomable);
    }

    public float getScale() {
        return super.getScale();
    }
}
