/*
 * A brush shape that wraps a bitmap; BrushConfig takes the bitmap's smaller side as the upper
 * bound of its sample size.
 */
package app.scan.brush;

import android.graphics.Bitmap;

import util.BrushShape;

public final class BitmapBrush extends BrushShape {
    public final Bitmap bitmap;

    public BitmapBrush(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
