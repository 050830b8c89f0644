// Stand-in for zip4j's ProgressMonitor under an obfuscated name (library internals, role no job reaches).
package com.google.android.gms.internal.ads;

public class v_2 {
    public long workCompleted;

    public void a(long done) {
        workCompleted += done;
    }
}
