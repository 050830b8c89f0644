// Stand-in for emoji2's MarkExclusionCallback (library internals).
package exclusions;

public class ExclusionCallback implements emoji.EmojiCallback {
    public final String exclusion;

    public ExclusionCallback(String exclusion) {
        this.exclusion = exclusion;
    }

    @Override
    public boolean handle(CharSequence sequence, int start, int end, emoji.EmojiMetadata metadata) {
        return false;
    }

    @Override
    public Object result() {
        return null;
    }
}
