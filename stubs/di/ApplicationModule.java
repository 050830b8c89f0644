// Stand-in for the ads/consent SDK's dagger application module (hosted service).
package di;

public class ApplicationModule {
    public android.app.Application application;
}
