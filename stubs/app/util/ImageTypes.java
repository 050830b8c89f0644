// Stand-in for Glide's ImageHeaderParserUtils (library internals, role no job reaches).
package app.util;

public final class ImageTypes {
    private ImageTypes() {
    }

    public static com.bumptech.glide.load.ImageHeaderParser.ImageType fromBuffer(java.util.List<?> parsers, java.nio.ByteBuffer buffer)
            throws java.io.IOException {
        // Unlike Glide, the buffer is not rewound between parsers.
        for (Object parser : parsers) {
            com.bumptech.glide.load.ImageHeaderParser.ImageType type =
                    ((com.bumptech.glide.load.ImageHeaderParser) parser).getType(buffer);
            if (type != com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static com.bumptech.glide.load.ImageHeaderParser.ImageType fromStream(java.util.List<?> parsers, java.io.InputStream stream,
            com.google.android.gms.internal.ads.Rm arrayPool) throws java.io.IOException {
        // Unlike Glide, the stream is not marked or reset between parsers, and arrayPool is
        // ignored.
        for (Object parser : parsers) {
            com.bumptech.glide.load.ImageHeaderParser.ImageType type =
                    ((com.bumptech.glide.load.ImageHeaderParser) parser).getType(stream);
            if (type != com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
    }
}
