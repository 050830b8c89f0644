// Stand-in for zip4j's model Zip64ExtendedInfo / Zip64EndOfCentralDirectoryRecord (library internals, role no job reaches).
package zipmodel;

public class Zip64Record {
    public long size;
    public long total;
    public long offset;
    public int disk;

    public Zip64Record() {
    }

    public Zip64Record(int kind) {
    }
}
