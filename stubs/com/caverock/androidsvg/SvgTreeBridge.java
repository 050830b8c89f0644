/* Helper placed in AndroidSVG's package (com.caverock.androidsvg 1.4): the library parses the SVG, and this copies
 * its package-private element tree into the app's app.svg.* model, and replays its path definitions into android
 * Paths. */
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
        // Only id, position, size and viewBox are copied; the root's preserveAspectRatio stays in
        // AndroidSVG's tree.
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
        PathBuilder builder = new PathBuilder();
        ((SVG.PathDefinition) pathData).enumeratePath(builder);
        return builder.path;
    }

    /** Replays a parsed path definition into an android Path; arcs become cubic curves. */
    private static final class PathBuilder implements SVG.PathInterface {
        final Path path = new Path();
        private float lastX;
        private float lastY;

        @Override
        public void moveTo(float x, float y) {
            path.moveTo(x, y);
            lastX = x;
            lastY = y;
        }

        @Override
        public void lineTo(float x, float y) {
            path.lineTo(x, y);
            lastX = x;
            lastY = y;
        }

        @Override
        public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
            path.cubicTo(x1, y1, x2, y2, x3, y3);
            lastX = x3;
            lastY = y3;
        }

        @Override
        public void quadTo(float x1, float y1, float x2, float y2) {
            path.quadTo(x1, y1, x2, y2);
            lastX = x2;
            lastY = y2;
        }

        @Override
        public void arcTo(float rx, float ry, float angle, boolean largeArc, boolean sweep, float x, float y) {
            arcToCurves(lastX, lastY, rx, ry, angle, largeArc, sweep, x, y);
            lastX = x;
            lastY = y;
        }

        @Override
        public void close() {
            path.close();
        }

        /** SVG elliptical arc (endpoint form, SVG 1.1 appendix F.6) as cubic curves of at most 90 degrees each. */
        private void arcToCurves(float x0, float y0, float rx, float ry, float angle, boolean largeArc, boolean sweep,
                                 float x, float y) {
            if (x0 == x && y0 == y) {
                return;
            }
            if (rx == 0f || ry == 0f) {
                path.lineTo(x, y);
                return;
            }
            double radiusX = Math.abs(rx);
            double radiusY = Math.abs(ry);
            double phi = Math.toRadians(angle % 360.0);
            double cos = Math.cos(phi);
            double sin = Math.sin(phi);
            double dx = (x0 - x) / 2.0;
            double dy = (y0 - y) / 2.0;
            double x1 = cos * dx + sin * dy;
            double y1 = -sin * dx + cos * dy;
            double check = (x1 * x1) / (radiusX * radiusX) + (y1 * y1) / (radiusY * radiusY);
            if (check > 1.0) {
                radiusX *= Math.sqrt(check);
                radiusY *= Math.sqrt(check);
            }
            double rxs = radiusX * radiusX;
            double rys = radiusY * radiusY;
            double num = rxs * rys - rxs * y1 * y1 - rys * x1 * x1;
            double den = rxs * y1 * y1 + rys * x1 * x1;
            double coef = den == 0 ? 0 : Math.sqrt(Math.max(0.0, num / den));
            if (largeArc == sweep) {
                coef = -coef;
            }
            double cx1 = coef * (radiusX * y1 / radiusY);
            double cy1 = coef * -(radiusY * x1 / radiusX);
            double cx = cos * cx1 - sin * cy1 + (x0 + x) / 2.0;
            double cy = sin * cx1 + cos * cy1 + (y0 + y) / 2.0;
            double theta1 = Math.atan2((y1 - cy1) / radiusY, (x1 - cx1) / radiusX);
            double theta2 = Math.atan2((-y1 - cy1) / radiusY, (-x1 - cx1) / radiusX);
            double delta = theta2 - theta1;
            if (sweep && delta < 0) {
                delta += 2 * Math.PI;
            } else if (!sweep && delta > 0) {
                delta -= 2 * Math.PI;
            }
            int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-9);
            if (segments < 1) {
                segments = 1;
            }
            double step = delta / segments;
            double k = 4.0 / 3.0 * Math.tan(step / 4.0);
            double t = theta1;
            for (int i = 0; i < segments; i++) {
                double cosT = Math.cos(t);
                double sinT = Math.sin(t);
                double cosE = Math.cos(t + step);
                double sinE = Math.sin(t + step);
                double e1x = radiusX * (cosT - k * sinT);
                double e1y = radiusY * (sinT + k * cosT);
                double e2x = radiusX * (cosE + k * sinE);
                double e2y = radiusY * (sinE - k * cosE);
                double ex = radiusX * cosE;
                double ey = radiusY * sinE;
                boolean last = i == segments - 1;
                path.cubicTo(
                        (float) (cx + cos * e1x - sin * e1y), (float) (cy + sin * e1x + cos * e1y),
                        (float) (cx + cos * e2x - sin * e2y), (float) (cy + sin * e2x + cos * e2y),
                        last ? x : (float) (cx + cos * ex - sin * ey), last ? y : (float) (cy + sin * ex + cos * ey));
                t += step;
            }
        }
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
            // AndroidSVG's character runs (TextSequence) are SvgObjects but not SvgElements, so
            // they are skipped.
            return null;
        }
        SVG.SvgElement source = (SVG.SvgElement) object;
        SvgElement result;
        if (source instanceof SVG.Group) {
            // In AndroidSVG, Defs, Use, Switch and A extend Group, so they also become plain
            // SvgGroups with only transform, children and id; a Use's href and position are not
            // followed.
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
            // Polygon extends PolyLine in AndroidSVG, so it must be told apart inside this branch.
            SvgPolyLine line = source instanceof SVG.Polygon ? new SvgPolygon() : new SvgPolyLine();
            line.points = ((SVG.PolyLine) source).points;
            result = line;
        } else if (source instanceof SVG.GraphicsElement) {
            // AndroidSVG's Line lands here and keeps only transform and id, not its end points.
            result = new SvgGraphic();
        } else {
            // Text and Image reach this branch as a bare SvgElement with only id; their children,
            // attributes and transform are not copied.
            result = new SvgElement();
        }
        if (result instanceof SvgGraphic && source instanceof SVG.GraphicsElement) {
            ((SvgGraphic) result).transform = ((SVG.GraphicsElement) source).transform;
        }
        // Style, base style and class names of the AndroidSVG element are never carried over, only
        // id and the fields set above.
        result.id = source.id;
        return result;
    }

    private static SvgLength length(SVG.Length length) {
        // AndroidSVG's Unit lists px first, so px maps to 1, em to 2, and so on through percent.
        return length == null ? null : new SvgLength(length.value, length.unit.ordinal() + 1);
    }

    private static SvgBox box(SVG.Box box) {
        return box == null ? null : new SvgBox(box.minX, box.minY, box.width, box.height);
    }
}
