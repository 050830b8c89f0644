// Stand-in for play-services-ads' service registry (hosted service, role no job reaches).
package adservices;

public class AdServices {
    public static final AdServices instance = new AdServices();
    public Object clock = new Object();
}
