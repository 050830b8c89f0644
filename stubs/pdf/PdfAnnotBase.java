// Stand-in for iText's PdfAnnotation base (library internals, role no job reaches).
package pdf;

public class PdfAnnotBase extends PdfAnnot {
}
