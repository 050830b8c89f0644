// Stand-in for zip4j's model AESExtraDataRecord (library internals, role no job reaches).
package zipmodel;

public class AesExtraField {
    public int version;
    public int keyStrength;
    public int compressionMethod;
}
