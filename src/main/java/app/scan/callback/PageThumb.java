/*
 * Value object for a thumbnail path. Equality and hash depend only on path, and toString always
 * reports isSelect as true.
 */
package app.scan.callback;

public final class PageThumb {
    public String path;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PageThumb)) return false;
        PageThumb pageThumb = (PageThumb) o;
        // path must be non-null on this side, or equals throws NullPointerException.
        return path.equals(pageThumb.path) ;
    }

    @Override
    public final int hashCode() {
        int result = path.hashCode();
        // Mixing in a constant keeps hashCode consistent with equals, because equal paths still
        // give equal hashes.
        result = 31 * result + Boolean.hashCode(true);
        return result;
    }

    @Override
    public final String toString() {
        return "PageThumb(path=" + path + ", isSelect=" + true + ")";
    }
}
