// Stand-in for firebase-crashlytics' Utils (hosted service, role no job reaches).
package com.google.firebase.crashlytics.internal.common;

public class Utils {
    public static Object a(java.util.concurrent.CountDownLatch latch, Object task) {
        latch.countDown();
        return null;
    }
}
