// Stand-in for an OMID ad session of the Google Mobile Ads SDK; a() finishes it.
package com.google.android.gms.internal.ads;

public class ks {
    public void a() {
    }
}
