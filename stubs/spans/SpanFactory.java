// Stand-in for emoji2's EmojiCompat.SpanFactory (library internals).
package spans;

public class SpanFactory {
}
