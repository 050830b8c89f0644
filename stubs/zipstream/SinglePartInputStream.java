// Stand-in for zip4j's input streams (ZipStandardSplitInputStream) (library internals, role no job reaches).
package zipstream;

public class SinglePartInputStream extends PartInputStream {
    public int currentDisk;
    public byte[] singleByte;
    public java.io.File zipFile;
    public boolean isSplit;
    public int lastDisk;
}
