// Stand-in for iText's PdfWriter (library internals, role no job reaches).
package pdf;

public class PdfBodyWriter {
    public int currentPage;

    public void addToBody(Object object, Object reference) throws java.io.IOException {
    }
}
