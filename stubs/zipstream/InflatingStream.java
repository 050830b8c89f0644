// Stand-in for zip4j's input streams (InflaterInputStream) (library internals, role no job reaches).
package zipstream;

public class InflatingStream extends DecompressorStream {
    public byte[] singleByte;
    public java.util.zip.Inflater inflater;
    public byte[] buffer;

    public InflatingStream(java.io.InputStream in) {
        super(in);
    }
}
