// Stand-in for play-services-measurement's service lookup (hosted service, role no job reaches).
package util;

public final class Services {
    private Services() {
    }

    public static app.dispatch4.ServiceClient clientOf(Object host) {
        return new app.dispatch4.ServiceClient();
    }
}
