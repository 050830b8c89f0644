// Stand-in for zip4j's input streams (DecompressedInputStream) (library internals, role no job reaches).
package zipstream;

public abstract class DecompressorStream extends java.io.FilterInputStream {
    protected DecompressorStream(java.io.InputStream in) {
        super(in);
    }
}
