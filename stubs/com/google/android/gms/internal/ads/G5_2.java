// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here), referenced only by app/pdf/anim/PdfScrollController: parcel writing; nothing is written.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class G5_2 {
    public static void c(Parcel parcel, Object value) {
    }
}
