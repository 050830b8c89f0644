// Stand-in for zip4j's model EndOfCentralDirectoryRecord (library internals, role no job reaches).
package zipmodel;

public class EndOfCentralDirectory {
    public int diskNumber;
    public int entryCount;
    public long recordOffset;
    public long centralDirectoryOffset;
}
