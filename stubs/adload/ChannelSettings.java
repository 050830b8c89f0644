// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package adload;

import android.content.Context;

public class ChannelSettings {
    public Config config = new Config();
    public Context context;

    public static class Config {
        public String key;
    }
}
