// Stand-in for an obfuscated play-services class name used for measurement state and Firebase App Check's token refresher (hosted services, roles no job reaches).
package com.google.android.gms.internal.measurement;

public class J1_2 {
    public J1_2() {
    }

    public J1_2(Object owner, java.util.concurrent.Executor executor, java.util.concurrent.ScheduledExecutorService scheduler) {
    }
}
