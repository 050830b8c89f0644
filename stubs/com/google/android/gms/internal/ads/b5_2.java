// Stand-in for the Google Mobile Ads SDK's JavaScript session service (OMID), merged into
// UiCallbackHandler.onPostMessage; b holds its session controller.
package com.google.android.gms.internal.ads;

public class b5_2 {
    public Object b;
}
