// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package results;

public class ResultHolder {
    public Object result;
}
