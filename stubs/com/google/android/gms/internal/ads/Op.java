// Stand-in for an R8-merged helper of the ads SDK: a debug log line and zip4j's AES salt length.
package com.google.android.gms.internal.ads;

public final class Op {
    private Op() {
    }

    public static void p(int value, String message, String tag) {
        android.util.Log.d(tag, message + value);
    }

    /** zip4j AesKeyStrength.getSaltLength for key strength 1 (128), 2 (192) or 3 (256 bit). */
    public static int e(int keyStrength) {
        switch (keyStrength) {
            case 1:
                return 8;
            case 2:
                return 12;
            default:
                return 16;
        }
    }
}
