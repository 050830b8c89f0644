// Stand-in for emoji2's TypefaceEmojiRasterizer (library internals).
package emoji;

public class EmojiMetadata {
    public int glyphState;

    public MetadataItem metadataItem() {
        return new MetadataItem();
    }

    public static class MetadataItem {
        public Object buffer = java.nio.ByteBuffer.allocate(0);
        public int position;

        /**
         * Always 0 here; the library reads it from the buffer.
         */
        public int offset(int field) {
            return 0;
        }
    }
}
