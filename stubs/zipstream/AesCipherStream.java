// Stand-in for zip4j's input streams (AesCipherInputStream) (library internals, role no job reaches).
package zipstream;

public class AesCipherStream extends CipherStream {
    public byte[] singleByte;
    public byte[] block;
    public int blockIndex;
    public int blockRemaining;
    public int outIndex;
    public int outRemaining;
    public int pendingIndex;
    public int pendingRemaining;

    public AesCipherStream(java.io.InputStream in, zipmodel.BaseFileHeader header, char[] password, int bufferSize,
            boolean utf8Password) {
        super(in);
    }
}
