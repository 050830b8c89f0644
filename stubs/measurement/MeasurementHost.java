// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package measurement;

import app.adapter.CallbackAdapter;

public class MeasurementHost {
    public CallbackAdapter adapter;
    public WorkerComponent scheduler;

    public void ensureInitialized() {
    }
}
