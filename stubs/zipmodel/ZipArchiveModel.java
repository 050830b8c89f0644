// Stand-in for zip4j's model ZipModel (library internals, role no job reaches).
package zipmodel;

public class ZipArchiveModel {
    public EndOfCentralDirectory endRecord;
    public boolean zip64;
    public Zip64Locator zip64Locator;
    public Zip64Record zip64EndRecord;
    public boolean splitArchive;
    public CentralDirectory centralDirectory;
    public java.io.File file;
}
