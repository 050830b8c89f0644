// Stand-in for firebase-crashlytics' native component proxy (hosted service, role no job reaches).
package com.google.firebase.crashlytics.internal;

public class CrashlyticsNativeComponentDeferredProxy {
    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Object provider) {
    }
}
