// Stand-in for zip4j's input streams (NumberedSplitRandomAccessFile) (library internals, role no job reaches).
package zipstream;

public class SplitRandomAccessFile extends java.io.RandomAccessFile {
    public java.io.RandomAccessFile activeFile = this;
    public final java.util.List<java.io.File> parts;

    public SplitRandomAccessFile(java.io.File file, java.util.List<java.io.File> parts) throws java.io.FileNotFoundException {
        super(file, "r");
        this.parts = parts;
    }
}
