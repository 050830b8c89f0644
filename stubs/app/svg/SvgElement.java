/* Stand-in for AndroidSVG's package-private document model (com.caverock.androidsvg.SVG inner classes):
 * the app reads parsed SVG templates through these; com.caverock.androidsvg.SvgTreeBridge fills them from the real parser. */
package app.svg;

/** An element with a cached bounding box (SVG.SvgElement). */
public class SvgElement extends SvgBaseElement {
    public SvgBox boundingBox;
}
