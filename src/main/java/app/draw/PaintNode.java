/*
 * A painter that draws either one bitmap at the canvas origin or each painter of a child list in
 * order, with the case chosen by the constructor used.
 */
package app.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

public final class PaintNode implements Painter {

    // 0: content is a Bitmap, 1: content is a List of child painters
    public final int kind;
    public Object content;

    public PaintNode(Bitmap bitmap) {
        this.kind = 0;
        content = bitmap;
    }

    /**
     * This constructor leaves content null, so a List of Painter must be assigned before draw or
     * the loop throws.
     */
    public PaintNode() {
        this.kind = 1;
    }

    @Override
    public void draw(Canvas canvas) {
        switch (kind) {
            case 0:
                canvas.drawBitmap((Bitmap) content, 0f, 0f, null);
                return;
            // Any kind other than 0 is drawn as a list.
            default:
                for (Painter child : (List<Painter>) content) {
                    child.draw(canvas);
                }
                return;
        }
    }
}
