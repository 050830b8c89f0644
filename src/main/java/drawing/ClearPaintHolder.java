package drawing;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * The Paint is shared, so changing its settings affects every user of clearPaint.
 */
public abstract class ClearPaintHolder {

    // Paint that overwrites destination pixels instead of blending with them.
    public static final Paint clearPaint;

    static {
        Paint paint = new Paint();
        // Destination alpha is replaced too, so drawing transparent colour clears pixels.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        clearPaint = paint;
    }
}
