// Stand-in for zip4j's model ExtraDataRecord (library internals, role no job reaches).
package zipmodel;

public class ExtraField {
    public long headerId;
    public int dataSize;
    public byte[] data;
}
