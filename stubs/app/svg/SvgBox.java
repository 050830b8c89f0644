/* Stand-in for AndroidSVG's package-private document model (com.caverock.androidsvg.SVG inner classes):
 * the app reads parsed SVG templates through these; com.caverock.androidsvg.SvgTreeBridge fills them from the real parser. */
package app.svg;

/** A box (SVG.Box): origin and size. */
public class SvgBox {
    public float minX;
    public float minY;
    public float width;
    public float height;

    public SvgBox(float minX, float minY, float width, float height) {
        this.minX = minX;
        this.minY = minY;
        this.width = width;
        this.height = height;
    }
}
