// Stand-in for zip4j's input streams (StoreInputStream) (library internals, role no job reaches).
package zipstream;

public class StoredStream extends DecompressorStream {
    public StoredStream(java.io.InputStream in) {
        super(in);
    }
}
