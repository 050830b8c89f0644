/* Stand-in for AndroidSVG's package-private document model (com.caverock.androidsvg.SVG inner classes):
 * the app reads parsed SVG templates through these; com.caverock.androidsvg.SvgTreeBridge fills them from the real parser. */
package app.svg;

/** A &lt;rect&gt; (SVG.Rect). */
public class SvgRect extends SvgGraphic {
    public SvgLength x;
    public SvgLength y;
    public SvgLength width;
    public SvgLength height;
    public SvgLength rx;
    public SvgLength ry;
}
