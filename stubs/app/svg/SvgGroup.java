/* Stand-in for AndroidSVG's package-private document model (com.caverock.androidsvg.SVG inner classes):
 * the app reads parsed SVG templates through these; com.caverock.androidsvg.SvgTreeBridge fills them from the real parser. */
package app.svg;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

/** A &lt;g&gt; container (SVG.Group): children in document order and its own transform. */
public class SvgGroup extends SvgElement {
    public Matrix transform;
    private final List<SvgBaseElement> children = new ArrayList<>();

    public List<SvgBaseElement> getChildren() {
        return children;
    }
}
