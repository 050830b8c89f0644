// Stand-in for play-services-measurement's service connection (hosted service, role no job reaches).
package app.dispatch4;

public class ServiceConnectionHandler {
    public ServiceClient client;
}
