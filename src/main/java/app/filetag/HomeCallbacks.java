package app.filetag;

/**
 * Host callbacks for home pages. Only onRetry and onResume must be implemented.
 */
public interface HomeCallbacks {

    void onRetry();

    void onResume();

    default void onPermissionUpdate() {
    }

    default void onPageResumed() {
    }
}
