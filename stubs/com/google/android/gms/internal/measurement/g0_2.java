// Stand-in for the Firebase Analytics measurement client (internal class of play-services-measurement),
// merged into UiCallbackHandler.registerEventListener; nothing here measures anything.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class g0_2 {
    /** Log tag. */
    public String a = "FA";
    /** Registered (listener, wrapper) pairs. */
    public final List e = new ArrayList();
    /** The remote measurement service, when bound; never bound here. */
    public Service i;

    /** Runs a registration task on the measurement worker; here at once. */
    public void f(Runnable task) {
        task.run();
    }

    public interface Service {
        void registerOnMeasurementEventListener(Object wrapper);
    }
}
