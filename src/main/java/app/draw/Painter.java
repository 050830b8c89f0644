/*
 * A single-method drawing contract, which PaintNode uses for itself and its children.
 */
package app.draw;

import android.graphics.Canvas;

public interface Painter {
    void draw(Canvas canvas);
}
