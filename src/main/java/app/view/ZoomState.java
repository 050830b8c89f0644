package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a bitmap fitted into the view; two fingers zoom it (1x to 5x) around the pinch, one finger pans a
 * zoomed image. {@link #viewRect} is where the image is drawn on screen.
 */
public class ZoomState extends View {
    private static final float MAX_SCALE = 5f;

    private Bitmap bitmap;
    public final RectF viewRect = new RectF();
    public boolean zooming;
    /** Moves of a pinch still to come; while above 0 a single finger does not pan. */
    public int zoom;
    /** Scale step of the last pinch event, applied and reset on the next touch event. */
    public float scaleFactor = 1f;
    public final PointF focusPoint = new PointF();
    private float scale = 1f;
    private float translateX;
    private float translateY;
    private float lastX;
    private float lastY;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector detector;

    public ZoomState(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleListener(0, this));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        scale = 1f;
        translateX = 0f;
        translateY = 0f;
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    /** Recomputes {@link #viewRect}: the bitmap fitted and centred, then zoomed and panned. */
    protected void updateViewRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            viewRect.setEmpty();
            return;
        }
        float fit = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * fit * scale;
        float h = bitmap.getHeight() * fit * scale;
        float left = (getWidth() - w) / 2f + translateX;
        float top = (getHeight() - h) / 2f + translateY;
        viewRect.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateViewRect();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, viewRect, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return true;
        }
        detector.onTouchEvent(event);
        zooming = detector.isInProgress();
        if (scaleFactor != 1f) {
            float next = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
            float step = next / scale;
            // Keeps the point under the pinch where it is.
            float cx = getWidth() / 2f + translateX;
            float cy = getHeight() / 2f + translateY;
            translateX += (cx - focusPoint.x) * (step - 1f);
            translateY += (cy - focusPoint.y) * (step - 1f);
            scale = next;
            scaleFactor = 1f;
            if (scale == 1f) {
                translateX = 0f;
                translateY = 0f;
            }
            invalidate();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (zoom > 0) {
                    zoom--;
                } else if (!zooming && event.getPointerCount() == 1 && scale > 1f) {
                    translateX += event.getX() - lastX;
                    translateY += event.getY() - lastY;
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }
}
