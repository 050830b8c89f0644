// Stand-in for emoji2's EmojiProcessCallback (library internals).
package emoji;

public interface EmojiCallback {
    boolean handle(CharSequence sequence, int start, int end, EmojiMetadata metadata);

    Object result();
}
