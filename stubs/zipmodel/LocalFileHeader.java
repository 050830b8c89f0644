// Stand-in for zip4j's model LocalFileHeader (library internals, role no job reaches).
package zipmodel;

public class LocalFileHeader extends BaseFileHeader {
}
