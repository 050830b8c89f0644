// Stand-in for zip4j's input streams (NoCipherInputStream / ZipStandardCipherInputStream) (library internals, role no job reaches).
package zipstream;

public class SimpleCipherStream extends CipherStream {
    public SimpleCipherStream(java.io.InputStream in, zipmodel.BaseFileHeader header, char[] password, int bufferSize,
            boolean utf8Password, int kind) {
        super(in);
    }
}
