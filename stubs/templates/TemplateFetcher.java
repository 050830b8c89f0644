// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package templates;

import android.net.Uri;

public class TemplateFetcher {
    public static TemplateLoadTask defaultTask = new TemplateLoadTask();

    public static Object fetch(Uri uri) {
        return null;
    }
}
