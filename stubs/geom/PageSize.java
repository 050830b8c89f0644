// Stand-in for iText's Rectangle (library internals, role no job reaches).
package geom;

public class PageSize {
    public int rotation;
    public float top;
    public float right;
}
