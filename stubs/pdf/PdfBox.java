// Stand-in for iText's PdfRectangle (library internals, role no job reaches).
package pdf;

public class PdfBox {
    public float left;
    public float bottom;
    public float right;
    public float top;

    /**
     * The rotation argument is ignored, where iText swaps width and height for 90 or 270.
     */
    public PdfBox(float left, float bottom, float right, float top, int rotation) {
        this.left = Math.min(left, right);
        this.bottom = Math.min(bottom, top);
        this.right = Math.max(left, right);
        this.top = Math.max(bottom, top);
    }

    public PdfBox(float right, float top) {
        this(0f, 0f, right, top, 0);
    }
}
