/*
 * Holds mutable brush settings and turns them into a sample size. Size and scale are combined,
 * then spread over a range set by the shape: bitmap shapes use the bitmap's smaller side, all
 * other shapes use 1 to 80. The two setters range-check size and spacing.
 */
package app.scan.brush;

import android.graphics.Bitmap;

import util.BrushShape;
import util.RoundUtil;

public final class BrushConfig {
    public BrushShape shape = BrushStyle.PRIMARY;
    public float scale = 1f;
    public float size = 0.1f;
    public float alpha = 1f;
    public float spacing;
    public float offset;
    public float strokeWidth = 1f;
    public boolean flipped;
    public int count;
    /**
     * Maps size times scale linearly onto 1..min(width, height). For example, 0.5 times 1 on a
     * 101-pixel side gives 0.5 × 100 + 1 = 51.
     */
    public final int getSampleSize() {
        BrushShape brushShape = this.shape;
        if (brushShape instanceof BitmapBrush) {
            Bitmap bitmap = ((BitmapBrush) brushShape).bitmap;
            int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
            return RoundUtil.roundToInt(this.size * this.scale * (min - 1) + 1);
        } else {
            // Non-bitmap shapes use a fixed span. With the default size 0.1 and scale 1, this
            // gives 0.1 × 79 + 1 = 8.9 before roundToInt.
            return RoundUtil.roundToInt(this.size * this.scale * 79 + 1);
        }
    }

    public final void setSize(float value) {
        double d = value;
        // The negated form also rejects NaN, because every comparison with NaN is false.
        if (!(0.0 <= d && d <= 1.0)) {
            throw new IllegalArgumentException("size must be between 0 and 1");
        }
        this.size = value;
    }

    public final void setSpacing(float value) {
        double d = value;
        if (!(0.0 <= d && d <= 1.0)) {
            throw new IllegalArgumentException("spacing must be between 0 and 1");
        }
        this.spacing = value;
    }
}
