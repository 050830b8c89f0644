/* Stand-in for AndroidSVG's package-private document model (com.caverock.androidsvg.SVG inner classes):
 * the app reads parsed SVG templates through these; com.caverock.androidsvg.SvgTreeBridge fills them from the real parser. */
package app.svg;

import android.graphics.Path;

import com.caverock.androidsvg.SvgTreeBridge;

/** Turns a parsed path definition into an android Path (SVGAndroidRenderer.PathConverter). */
public class PathConverter {
    public final Path path;

    public PathConverter(Object pathData) {
        this.path = SvgTreeBridge.toPath(pathData);
    }

    public Path getPath() {
        return path;
    }
}
