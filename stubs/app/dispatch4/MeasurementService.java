// Stand-in for play-services-measurement's remote measurement service (hosted service, role no job reaches).
package app.dispatch4;

public interface MeasurementService {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName)
            throws android.os.RemoteException;
}
