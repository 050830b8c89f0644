// Stand-in for OpenCV's Android loader (OpenCVLoader.initLocal, under its obfuscated name): the openpnp
// OpenCV jar carries the native library for the JVM and loads it itself.
package org.opencv.android;

public final class a_2 {
    private static boolean loaded;

    private a_2() {
    }

    /** Loads the OpenCV native library once; true when it is available. */
    public static synchronized boolean a() {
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
