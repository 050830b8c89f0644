// Stand-in for zip4j's input streams (ZipInputStream) (library internals, role no job reaches).
package zipstream;

public class EntryInputStream extends java.io.InputStream {
    public java.io.InputStream input;
    public zipconfig.ReadSettings config;
    public app.util.ZipProcessor headerReader;
    public zipmodel.LocalFileHeader localHeader;
    public java.util.zip.CRC32 crc;
    public boolean skipDataDescriptor;
    public boolean closed;
    public boolean ended;
    public DecompressorStream decompressor;

    @Override
    public int read() throws java.io.IOException {
        return decompressor == null ? -1 : decompressor.read();
    }

    /**
     * No closed check or CRC update; zip4j throws once closed and verifies each entry's CRC.
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws java.io.IOException {
        return decompressor == null ? -1 : decompressor.read(buffer, offset, length);
    }

    @Override
    public void close() throws java.io.IOException {
        closed = true;
        if (decompressor != null) {
            decompressor.close();
        }
    }
}
