// Stand-in for androidx.emoji2.text.EmojiSpan under an obfuscated name.
package emoji

typealias EmojiSpan = androidx.emoji2.text.EmojiSpan
