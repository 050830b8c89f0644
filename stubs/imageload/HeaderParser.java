// Stand-in for Glide's ImageHeaderParser (library internals, role no job reaches).
package imageload;

public interface HeaderParser {
    com.bumptech.glide.load.ImageHeaderParser.ImageType getType(java.io.InputStream stream) throws java.io.IOException;
}
