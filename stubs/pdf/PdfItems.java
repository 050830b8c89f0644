// Stand-in for iText's PdfArray (library internals, role no job reaches).
package pdf;

public class PdfItems {
    public final java.util.ArrayList<Object> items = new java.util.ArrayList<>();

    public void add(Object item) {
        items.add(item);
    }

    public PdfNumber numberAt(int index) {
        Object item = items.get(index);
        // A plain Number is wrapped here, where iText's getAsNumber gives null for a non-number
        // item.
        return item instanceof PdfNumber ? (PdfNumber) item : new PdfNumber(((Number) item).doubleValue());
    }

    public static class PdfNumber {
        public final double value;

        public PdfNumber(double value) {
            this.value = value;
        }
    }
}
