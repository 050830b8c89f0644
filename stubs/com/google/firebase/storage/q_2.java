// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package com.google.firebase.storage;

import network.StreamRequest;

/** Firebase Storage stream-download task internals. */
public class q_2 {
    public Sender m = new Sender();
    public StreamRequest s;
    public g_2 l;
    public long p;
    public int o;
    public Exception n;
    public int h;
    public String t;

    public static class Sender {
        public boolean b;

        public void a(StreamRequest request) {
        }
    }
}
