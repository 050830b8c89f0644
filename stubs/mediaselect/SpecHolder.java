// Stand-in for Matisse's SelectionSpec (vendored picker internals).
package mediaselect;

public final class SpecHolder {
    public static final Spec spec = new Spec();

    private SpecHolder() {
    }

    public static class Spec {
        public boolean onlyGif() {
            return false;
        }

        /**
         * Fixed true; Matisse checks chosen MIME types.
         */
        public boolean onlyImages() {
            return true;
        }

        public boolean onlyVideos() {
            return false;
        }
    }
}
