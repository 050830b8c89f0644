// Stand-in for Glide's ByteBufferUtil (library internals, role no job reaches).
package bufferutil;

public final class Buffers {
    private Buffers() {
    }

    public static java.nio.ByteBuffer rewind(java.nio.ByteBuffer buffer) {
        return (java.nio.ByteBuffer) buffer.position(0);
    }
}
