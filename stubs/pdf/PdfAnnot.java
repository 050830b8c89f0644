// Stand-in for iText's PdfAnnotation (library internals, role no job reaches).
package pdf;

/**
 * A missing or non-array key gives a new empty PdfItems here, where iText gives null.
 */
public class PdfAnnot {
    public int placeInPage;
    public boolean form;
    public boolean annotation = true;
    public boolean used;
    private final java.util.HashMap<Object, Object> entries = new java.util.HashMap<>();

    public Object indirectReference() {
        return this;
    }

    public PdfItems getAsItems(Object key) {
        Object value = entries.get(key);
        return value instanceof PdfItems ? (PdfItems) value : new PdfItems();
    }

    public void put(Object key, Object value) {
        entries.put(key, value);
    }

    public void markUsed() {
        used = true;
    }
}
