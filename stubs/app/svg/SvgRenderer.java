/* Stand-in for AndroidSVG's package-private document model (com.caverock.androidsvg.SVG inner classes):
 * the app reads parsed SVG templates through these; com.caverock.androidsvg.SvgTreeBridge fills them from the real parser. */
package app.svg;

import android.graphics.Path;
import android.graphics.RectF;

/** Unit context for lengths (the part of SVGAndroidRenderer that converts units) and path bounds. */
public class SvgRenderer {
    static final float FONT_SIZE = 16f;
    public float dpi = 96f;
    /** Base for percentages; none means a percentage counts as user units. */
    public SvgBox viewPort;

    public SvgRenderer() {
    }

    public static SvgBox boundsOf(Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return new SvgBox(bounds.left, bounds.top, bounds.width(), bounds.height());
    }
}
