// Stand-in for zip4j's input streams (SplitInputStream) (library internals, role no job reaches).
package zipstream;

public abstract class PartInputStream extends java.io.InputStream {
    public java.io.RandomAccessFile randomAccess;

    public void prepareFor(zipmodel.BaseFileHeader header) throws java.io.IOException {
    }

    @Override
    public int read() throws java.io.IOException {
        return randomAccess == null ? -1 : randomAccess.read();
    }

    @Override
    public void close() throws java.io.IOException {
        if (randomAccess != null) {
            randomAccess.close();
        }
    }
}
