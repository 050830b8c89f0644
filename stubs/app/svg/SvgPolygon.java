/* Stand-in for AndroidSVG's package-private document model (com.caverock.androidsvg.SVG inner classes):
 * the app reads parsed SVG templates through these; com.caverock.androidsvg.SvgTreeBridge fills them from the real parser. */
package app.svg;

/** A &lt;polygon&gt; (SVG.Polygon): a closed polyline. */
public class SvgPolygon extends SvgPolyLine {
}
