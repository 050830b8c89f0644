// Stand-in for Glide's MultiModelLoaderFactory under its obfuscated name.
package o1

open class x_2
