// Stand-in for firebase-crashlytics' worker (hosted service, role no job reaches).
package com.google.firebase.crashlytics.internal.concurrency;

public class CrashlyticsWorker {
    public static Object d(Runnable runnable, Object task) {
        runnable.run();
        return null;
    }
}
