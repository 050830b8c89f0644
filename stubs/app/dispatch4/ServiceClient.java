// Stand-in for play-services-measurement's service client (hosted service, role no job reaches).
package app.dispatch4;

public class ServiceClient extends base.ServiceComponent {
    public MeasurementService service;

    public boolean usesRemoteService() {
        return false;
    }

    public Config config() {
        return new Config();
    }

    public void submit(ServiceTask task) {
    }

    public void recordActivity() {
    }

    public void checkOnWorker() {
    }

    public void reconnect() {
    }

    public static class Config {
        public int serviceVersion() {
            return 0;
        }
    }
}
