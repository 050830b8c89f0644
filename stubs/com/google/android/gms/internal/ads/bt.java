// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here), referenced only by app/pdf/anim/PdfScrollController: a request holder.
package com.google.android.gms.internal.ads;

public class bt {
    public Object d() {
        return null;
    }
}
