// Stand-in for firebase-crashlytics' component registrar (hosted service, role no job reaches).
package com.google.firebase.crashlytics;

public class CrashlyticsRegistrar {
    public static Object a(CrashlyticsRegistrar registrar, Object container) {
        return null;
    }
}
