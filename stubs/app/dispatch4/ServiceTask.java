// Stand-in for play-services-measurement's service task (hosted service, role no job reaches).
package app.dispatch4;

public class ServiceTask {
    public ServiceClient client;

    public ServiceTask(int kind) {
    }
}
