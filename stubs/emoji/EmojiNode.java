// Stand-in for emoji2's MetadataRepo.Node (library internals).
package emoji;

public class EmojiNode {
    public android.util.SparseArray<EmojiNode> children;
    public EmojiMetadata metadata;
}
