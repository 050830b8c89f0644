// Stand-in for CameraView's PictureResult.Stub under an obfuscated name (library internals).
package com.google.android.gms.internal.ads;

public class gF {
    public byte[] data;
    public int rotation;
    public Object size;
}
