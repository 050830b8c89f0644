// Stand-in for zip4j's model AbstractFileHeader (library internals, role no job reaches).
package zipmodel;

/**
 * Public fields stand in for zip4j's getters and setters; extraFields is a raw List.
 */
public class BaseFileHeader {
    public java.util.List extraFields;
    public AesExtraField aesExtraField;
    public int encryptionMethod;
    public boolean encrypted;
    public boolean dataDescriptorPresent;
    public boolean utf8;
    public byte[] generalPurposeFlags;
    public int compressionMethod;
    public long lastModifiedTime;
    public long crc;
    public long compressedSize;
    public long uncompressedSize;
    public int extraFieldLength;
    public String fileName;
    public boolean directory;
    public Zip64Record zip64Info;
}
