// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package com.google.android.gms.internal.measurement;

public class m2_2 {
    public final Object source;

    public m2_2(Object source) {
        this.source = source;
    }
}
