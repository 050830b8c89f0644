// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package com.google.firebase.storage;

import android.net.Uri;
import core.AppHandle;

/** Firebase Storage reference internals: a = the object uri, b.a = the app. */
public class g_2 {
    public Uri a;
    public Storage b = new Storage();

    public static class Storage {
        public AppHandle a;
    }
}
