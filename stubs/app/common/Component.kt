// Stand-in for a callback interface of a library that R8 merged into app.gl.GlResource (unused code): one
// method that hands a listener to the holder. Compile-only.
package app.common

interface Component {
    fun k_4(obj: Any?)
}
