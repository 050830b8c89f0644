// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package com.google.android.gms.internal.ads;

public class Y4_2 {
    public final X4_2 host;

    public Y4_2(X4_2 host) {
        this.host = host;
    }
}
