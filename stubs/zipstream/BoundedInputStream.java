// Stand-in for zip4j's input streams (ZipEntryInputStream) (library internals, role no job reaches).
package zipstream;

public class BoundedInputStream extends java.io.InputStream {
    public long bytesRead;
    public byte[] singleByte;
    public java.io.InputStream source;
    public long limit;

    @Override
    public int read() throws java.io.IOException {
        if (limit != -1 && bytesRead >= limit) {
            return -1;
        }
        int value = source.read();
        if (value != -1) {
            bytesRead++;
        }
        return value;
    }
}
