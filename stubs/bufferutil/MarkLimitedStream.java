// Stand-in for Glide's MarkEnforcingInputStream (library internals, role no job reaches).
package bufferutil;

public class MarkLimitedStream extends java.io.FilterInputStream {
    public MarkLimitedStream(java.io.InputStream in) {
        super(in);
    }
}
