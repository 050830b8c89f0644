// Stand-in for play-services-measurement's AppMeasurementDynamiteService (hosted service, role no job reaches).
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public Holder a = new Holder();

    public static class Holder {
        public app.dispatch4.ConsentController consentController;
    }
}
