// Stand-in for Firebase Sessions' ApplicationInfo (hosted service).
package settings;

public class AppInfo {
    public String appId;
    public AndroidInfo androidInfo = new AndroidInfo();

    public static class AndroidInfo {
        public String buildVersion;
        public String displayVersion;
    }
}
