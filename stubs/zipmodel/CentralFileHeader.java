// Stand-in for zip4j's model FileHeader (library internals, role no job reaches).
package zipmodel;

public class CentralFileHeader extends BaseFileHeader {
    public int diskNumberStart;
    public byte[] externalAttributes;
    public long localHeaderOffset;
}
