// Stand-in for Glide's ModelLoaderFactory under its obfuscated name (library role no job reaches).
package o1

interface s_2 {
    fun i(loaderFactory: x_2?): r_2
}
