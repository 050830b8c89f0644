// Stand-in for Glide's RecyclableBufferedInputStream (library internals, role no job reaches).
package bitmap;

public class RecyclableStream extends java.io.BufferedInputStream {
    public RecyclableStream(java.io.InputStream in, com.google.android.gms.internal.ads.Rm arrayPool) {
        super(in);
        mark(5 * 1024 * 1024);
    }

    @Override
    public synchronized void reset() throws java.io.IOException {
        super.reset();
    }

    public void release() {
    }
}
