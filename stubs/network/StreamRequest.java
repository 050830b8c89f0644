// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package network;

import app.adapter.CallbackAdapter;
import core.AppHandle;
import java.util.Map;

/** A ranged storage download request (Firebase Storage internals); nothing is fetched here. */
public class StreamRequest {
    public static Object sharedConfig;
    public int responseCode;
    public Exception error;
    public Map headers;
    public int contentLength;
    public Object stream;

    public StreamRequest(CallbackAdapter target, AppHandle app, long offset) {
        this.error = new java.io.IOException("no network");
    }

    public void cancel() {
    }
}
