// Stand-in for zip4j's input streams (NumberedSplitInputStream) (library internals, role no job reaches).
package zipstream;

public class NumberedPartInputStream extends PartInputStream {
    public Object file;
}
