// Stand-in for firebase-crashlytics' remote-config proxy (hosted service, role no job reaches).
package com.google.firebase.crashlytics.internal;

public class RemoteConfigDeferredProxy {
    public static void a(CrashlyticsRemoteConfigListener listener, Object provider) {
    }
}
