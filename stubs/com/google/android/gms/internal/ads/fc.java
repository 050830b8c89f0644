// Stand-in for play-services-ads' error reporter (hosted service, role no job reaches).
package com.google.android.gms.internal.ads;

public class fc {
    public static fc a(android.content.Context context) {
        return new fc();
    }

    public void d(String where, Throwable error) {
        android.util.Log.e("Ads", where, error);
    }
}
