// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here), referenced only by app/pdf/anim/PdfScrollController: the service client.
package com.google.android.gms.internal.ads;

public class et extends J2.e_2 {
    public Object t() {
        return new ht();
    }
}
