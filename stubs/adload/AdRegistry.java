// Stand-in for a library-internal type used only by app.ui.callback.BackgroundCall (library code merged into the app; no job reaches it).
package adload;

import templates.TemplateFetcher;

public class AdRegistry {
    public static AdRegistry current = new AdRegistry();
    public TemplateFetcher templateFetcher = new TemplateFetcher();
}
