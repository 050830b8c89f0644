// Stand-in for Glide's ByteBufferUtil.ByteBufferStream (library internals, role no job reaches).
package bufferutil;

public class BufferStream extends java.io.InputStream {
    private final java.nio.ByteBuffer buffer;

    public BufferStream(java.nio.ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        return buffer.hasRemaining() ? buffer.get() & 0xff : -1;
    }
}
