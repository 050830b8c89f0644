/* Stand-in for AndroidSVG's package-private document model (com.caverock.androidsvg.SVG inner classes):
 * the app reads parsed SVG templates through these; com.caverock.androidsvg.SvgTreeBridge fills them from the real parser. */
package app.svg;

import android.graphics.Matrix;

/** A drawable shape with its own transform (SVG.GraphicsElement). */
public class SvgGraphic extends SvgElement {
    public Matrix transform;
}
