// Stand-in for play-services-ads' BaseAdView (hosted service, role no job reaches).
package adload;

public class BannerView {
    public android.content.Context context;
    public Delegate delegate = new Delegate();

    public static class Delegate {
        public void loadAd(Object request) {
        }
    }
}
