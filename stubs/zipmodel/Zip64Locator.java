// Stand-in for zip4j's model Zip64EndOfCentralDirectoryLocator (library internals, role no job reaches).
package zipmodel;

public class Zip64Locator {
    public long endRecordOffset;
}
