// Stand-in for Glide's InputStreamRewinder and ParcelFileDescriptorRewinder, which share this obfuscated name (library internals, role no job reaches).
package com.bumptech.glide.load.data;

public class i_2 {
    /** The rewindable stream (InputStreamRewinder). */
    public Object b;
    private android.os.ParcelFileDescriptor descriptor;

    public i_2(bufferutil.MarkLimitedStream source, com.google.android.gms.internal.ads.Rm arrayPool) {
        b = new bitmap.RecyclableStream(source, arrayPool);
    }

    public i_2(android.os.ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Rewinds the descriptor and returns it. */
    public android.os.ParcelFileDescriptor e() {
        try {
            android.system.Os.lseek(descriptor.getFileDescriptor(), 0, android.system.OsConstants.SEEK_SET);
        } catch (android.system.ErrnoException e) {
            throw new RuntimeException(e);
        }
        return descriptor;
    }
}
