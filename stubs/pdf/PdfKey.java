// Stand-in for iText's PdfName (library internals, role no job reaches).
package pdf;

public final class PdfKey {
    public static final PdfKey RECT = new PdfKey("Rect");
    public final String name;

    public PdfKey(String name) {
        this.name = name;
    }
}
