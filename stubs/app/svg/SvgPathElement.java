/* Stand-in for AndroidSVG's package-private document model (com.caverock.androidsvg.SVG inner classes):
 * the app reads parsed SVG templates through these; com.caverock.androidsvg.SvgTreeBridge fills them from the real parser. */
package app.svg;

/** A &lt;path&gt; (SVG.Path); pathData is the library's parsed path definition, turned into a Path by PathConverter. */
public class SvgPathElement extends SvgGraphic {
    public Object pathData;
}
