/*
 * Draws a circle with a plus-shaped crosshair and an overlay bitmap. When centered, the circle
 * touches the view's top-left corner; otherwise it is shifted right so its centre sits at centerX
 * minus radius. Nothing is drawn until visible is true and circlePaint is set, and at that point
 * crossPaint and bitmap must also be non-null.
 */
package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CrosshairView extends View {
    public Bitmap bitmap;
    public int bitmapOffset;
    public Paint circlePaint;
    public Paint crossPaint;
    public boolean centered;
    public int radius;
    public int centerX;
    public boolean visible;

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.visible && this.circlePaint != null) {
            if (this.centered) {
                float radius = this.radius;
                canvas.drawCircle(radius, radius, radius, this.circlePaint);
                float y = this.radius;
                // Each arm reaches 30 pixels either side of the centre. For example, radius 50
                // gives a cross from 20 to 80 on both axes.
                canvas.drawLine(this.radius - 30, y, this.radius + 30, y, this.crossPaint);
                float x = this.radius;
                canvas.drawLine(x, this.radius - 30, x, this.radius + 30, this.crossPaint);
                canvas.drawBitmap(this.bitmap, 0, 0, null);
            } else {
                // With centerX 200 and radius 50, the circle centre is (150, 50) and the bitmap's
                // left edge sits at 200 minus bitmapOffset.
                canvas.drawCircle(this.centerX - this.radius, this.radius, this.radius, this.circlePaint);
                int y = this.centerX - this.radius;
                canvas.drawLine(y - 30, this.radius, y + 30, this.radius, this.crossPaint);
                float x = this.centerX - this.radius;
                canvas.drawLine(x, this.radius - 30, x, this.radius + 30, this.crossPaint);
                canvas.drawBitmap(this.bitmap, this.centerX - this.bitmapOffset, 0, null);
            }
        }
    }

    public CrosshairView(Context context) {
        super(context);
    }
}
