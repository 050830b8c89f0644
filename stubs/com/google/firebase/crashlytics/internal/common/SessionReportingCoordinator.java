// Stand-in for firebase-crashlytics' report coordinator (hosted service, role no job reaches).
package com.google.firebase.crashlytics.internal.common;

public class SessionReportingCoordinator {
    public static Object b(SessionReportingCoordinator coordinator, Object task) {
        return null;
    }
}
