// Stand-in for OpenCV's Android loader (OpenCVLoader.initLocal): the openpnp
// OpenCV jar carries the native library for the JVM and loads it itself.
package org.opencv.android;

public final class OpenCVLoader {
    private static boolean loaded;

    private OpenCVLoader() {
    }

    /** Loads the OpenCV native library once; true when it is available. */
    public static synchronized boolean initLocal() {
        if (!loaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                return false;
            }
        }
        return true;
    }
}
