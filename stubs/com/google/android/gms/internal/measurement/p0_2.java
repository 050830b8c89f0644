// Stand-in for the measurement SDK's "register listener" worker task (see g0_2.java).
package com.google.android.gms.internal.measurement;

public class p0_2 implements Runnable {
    public final g0_2 client;
    public final Object wrapper;

    public p0_2(g0_2 client, Object wrapper) {
        this.client = client;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
    }
}
