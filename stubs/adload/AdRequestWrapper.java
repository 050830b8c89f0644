// Stand-in for play-services-ads' AdRequest (hosted service, role no job reaches).
package adload;

public class AdRequestWrapper {
    public Object request;
}
