// Stand-in for the Google Mobile Ads SDK's error logger; hands on to android.util.Log.
package com.google.android.gms.internal.ads;

public class qB {
    public static void l(String message, Throwable error) {
        android.util.Log.e("Ads", message, error);
    }
}
