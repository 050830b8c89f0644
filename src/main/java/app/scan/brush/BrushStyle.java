/*
 * Two shared brush shape instances that hold no state; PRIMARY is BrushConfig's default shape.
 */
package app.scan.brush;

import util.BrushShape;

public final class BrushStyle extends BrushShape {
    public static final BrushStyle PRIMARY = new BrushStyle();
    public static final BrushStyle SECONDARY = new BrushStyle();
}
