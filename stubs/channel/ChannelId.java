// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package channel;

public class ChannelId {
    public final String key;

    public ChannelId(String key) {
        this.key = key;
    }
}
