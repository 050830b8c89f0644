// Stand-in for iText's PdfDocument state (library internals, role no job reaches).
package pdf;

public class PdfDocumentState {
    public AcroForm acroForm = new AcroForm();

    public static class AcroForm {
        public final java.util.ArrayList<Object> fields = new java.util.ArrayList<>();

        public void addField(Object reference) {
            fields.add(reference);
        }
    }
}
