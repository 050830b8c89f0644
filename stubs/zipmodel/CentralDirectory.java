// Stand-in for zip4j's model CentralDirectory (library internals, role no job reaches).
package zipmodel;

public class CentralDirectory {
    public java.util.List headers;

    public CentralDirectory(int kind) {
    }
}
