// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package com.google.android.gms.internal.ads;

public class X4_2 {
    public static X4_2 u(android.content.Context context, Object channel) {
        return new X4_2();
    }
}
