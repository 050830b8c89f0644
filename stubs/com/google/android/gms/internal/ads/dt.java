// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here), referenced only by app/pdf/anim/PdfScrollController: a request parcel.
package com.google.android.gms.internal.ads;

public class dt {
    public final int a;
    public final Object b;

    public dt(int a, Object b) {
        this.a = a;
        this.b = b;
    }
}
