// Stand-in for play-services-ads' AdLoader (hosted service, role no job reaches).
package adload;

public class AdRequestLoader {
    public android.content.Context context;
    public Manager manager = new Manager();

    public static class Manager {
        public void loadAd(Object parcel) throws android.os.RemoteException {
        }
    }
}
