/* Stand-in for AndroidSVG's package-private document model (com.caverock.androidsvg.SVG inner classes):
 * the app reads parsed SVG templates through these; com.caverock.androidsvg.SvgTreeBridge fills them from the real parser. */
package app.svg;

/** An element of the tree (SVG.SvgElementBase): the id attribute. */
public class SvgBaseElement {
    public String id;
}
