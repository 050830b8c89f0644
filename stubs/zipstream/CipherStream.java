// Stand-in for zip4j's input streams (CipherInputStream) (library internals, role no job reaches).
package zipstream;

public abstract class CipherStream extends java.io.FilterInputStream {
    protected CipherStream(java.io.InputStream in) {
        super(in);
    }
}
