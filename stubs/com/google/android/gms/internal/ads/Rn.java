// Stand-in for Matisse's AlbumCollection state under an obfuscated name (vendored picker internals).
package com.google.android.gms.internal.ads;

public class Rn {
    /** The selected album position. */
    public int a;
}
