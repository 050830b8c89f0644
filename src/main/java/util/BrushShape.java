package util;

/**
 * Base of the brush shapes (built-in styles and bitmap brushes); it carries no state of its own.
 */
public abstract class BrushShape {
}
