// Stand-in for emoji2's ProcessorSm (library internals).
package matching;

public class EmojiMatcher {
    public int state;
    public emoji.EmojiNode rootNode;
    public emoji.EmojiNode currentNode;
    public emoji.EmojiNode flushNode;
    public int matchCount;
    public int lastCodePoint;

    public void reset() {
        state = 1;
        currentNode = rootNode;
        matchCount = 0;
    }

    public boolean isEmojiStyle() {
        return lastCodePoint == 0xFE0F;
    }
}
