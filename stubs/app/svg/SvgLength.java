/* Stand-in for AndroidSVG's package-private document model (com.caverock.androidsvg.SVG inner classes):
 * the app reads parsed SVG templates through these; com.caverock.androidsvg.SvgTreeBridge fills them from the real parser. */
package app.svg;

/**
 * A length with its unit (SVG.Length). unit is the library's unit ordinal plus one:
 * 1 px, 2 em, 3 ex, 4 in, 5 cm, 6 mm, 7 pt, 8 pc, 9 percent.
 */
public class SvgLength {
    public float value;
    public int unit;

    public SvgLength(float value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    public float floatValue() {
        return value;
    }

    public float toPixelsX(SvgRenderer renderer) {
        return toPixels(renderer, renderer == null || renderer.viewPort == null ? 0f : renderer.viewPort.width);
    }

    public float toPixelsY(SvgRenderer renderer) {
        return toPixels(renderer, renderer == null || renderer.viewPort == null ? 0f : renderer.viewPort.height);
    }

    private float toPixels(SvgRenderer renderer, float percentBase) {
        float dpi = renderer == null ? 96f : renderer.dpi;
        switch (unit) {
            case 2: return value * SvgRenderer.FONT_SIZE;
            case 3: return value * SvgRenderer.FONT_SIZE / 2f;
            case 4: return value * dpi;
            case 5: return value * dpi / 2.54f;
            case 6: return value * dpi / 25.4f;
            case 7: return value * dpi / 72f;
            case 8: return value * dpi / 6f;
            case 9: return percentBase == 0f ? value : value * percentBase / 100f;
            default: return value;
        }
    }
}
