// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here), referenced only by app/pdf/anim/PdfScrollController: the service proxy.
package com.google.android.gms.internal.ads;

public class ht extends V2.a_2 {
}
