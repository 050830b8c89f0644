/* Helper placed in AndroidSVG's package (com.caverock.androidsvg 1.4): the library parses the SVG, and this copies
 * its package-private element tree into the app's app.svg.* model, and turns its path definitions into android Paths
 * with the library's own PathConverter. */
package com.caverock.androidsvg;

import android.graphics.Path;

import java.util.List;

import app.svg.SvgBaseElement;
import app.svg.SvgBox;
import app.svg.SvgCircle;
import app.svg.SvgElement;
import app.svg.SvgEllipse;
import app.svg.SvgGraphic;
import app.svg.SvgGroup;
import app.svg.SvgLength;
import app.svg.SvgPathElement;
import app.svg.SvgPolyLine;
import app.svg.SvgPolygon;
import app.svg.SvgRect;
import app.svg.SvgRoot;

public final class SvgTreeBridge {
    private SvgTreeBridge() {
    }

    /** The root element of a parsed document, with its whole subtree. */
    public static SvgRoot toRoot(SVG svg) {
        SVG.Svg source = svg.getRootElement();
        SvgRoot root = new SvgRoot();
        if (source == null) {
            return root;
        }
        root.id = source.id;
        root.x = length(source.x);
        root.y = length(source.y);
        root.width = length(source.width);
        root.height = length(source.height);
        root.viewBox = box(source.viewBox);
        copyChildren(source.getChildren(), root);
        return root;
    }

    /** A path definition held by SvgPathElement.pathData as an android Path. */
    public static Path toPath(Object pathData) {
        if (!(pathData instanceof SVG.PathDefinition)) {
            return new Path();
        }
        SVGAndroidRenderer renderer = new SVGAndroidRenderer(null, 96f);
        return renderer.new PathConverter((SVG.PathDefinition) pathData).getPath();
    }

    private static void copyChildren(List<SVG.SvgObject> children, SvgGroup target) {
        for (SVG.SvgObject child : children) {
            SvgBaseElement converted = convert(child);
            if (converted != null) {
                target.getChildren().add(converted);
            }
        }
    }

    private static SvgBaseElement convert(SVG.SvgObject object) {
        if (!(object instanceof SVG.SvgElement)) {
            return null;
        }
        SVG.SvgElement source = (SVG.SvgElement) object;
        SvgElement result;
        if (source instanceof SVG.Group) {
            SvgGroup group = new SvgGroup();
            group.transform = ((SVG.Group) source).transform;
            copyChildren(((SVG.Group) source).getChildren(), group);
            result = group;
        } else if (source instanceof SVG.Path) {
            SvgPathElement path = new SvgPathElement();
            path.pathData = ((SVG.Path) source).d;
            result = path;
        } else if (source instanceof SVG.Rect) {
            SVG.Rect r = (SVG.Rect) source;
            SvgRect rect = new SvgRect();
            rect.x = length(r.x);
            rect.y = length(r.y);
            rect.width = length(r.width);
            rect.height = length(r.height);
            rect.rx = length(r.rx);
            rect.ry = length(r.ry);
            result = rect;
        } else if (source instanceof SVG.Circle) {
            SVG.Circle c = (SVG.Circle) source;
            SvgCircle circle = new SvgCircle();
            circle.cx = length(c.cx);
            circle.cy = length(c.cy);
            circle.r = length(c.r);
            result = circle;
        } else if (source instanceof SVG.Ellipse) {
            SVG.Ellipse e = (SVG.Ellipse) source;
            SvgEllipse ellipse = new SvgEllipse();
            ellipse.cx = length(e.cx);
            ellipse.cy = length(e.cy);
            ellipse.rx = length(e.rx);
            ellipse.ry = length(e.ry);
            result = ellipse;
        } else if (source instanceof SVG.PolyLine) {
            SvgPolyLine line = source instanceof SVG.Polygon ? new SvgPolygon() : new SvgPolyLine();
            line.points = ((SVG.PolyLine) source).points;
            result = line;
        } else if (source instanceof SVG.GraphicsElement) {
            result = new SvgGraphic();
        } else {
            result = new SvgElement();
        }
        if (result instanceof SvgGraphic && source instanceof SVG.GraphicsElement) {
            ((SvgGraphic) result).transform = ((SVG.GraphicsElement) source).transform;
        }
        result.id = source.id;
        return result;
    }

    private static SvgLength length(SVG.Length length) {
        return length == null ? null : new SvgLength(length.value, length.unit.ordinal() + 1);
    }

    private static SvgBox box(SVG.Box box) {
        return box == null ? null : new SvgBox(box.minX, box.minY, box.width, box.height);
    }
}
