// Stand-in for the measurement SDK's event-listener wrapper (see g0_2.java).
package com.google.android.gms.internal.measurement;

public class e0_2 {
    public final Object listener;

    public e0_2(Object listener) {
        this.listener = listener;
    }
}
