// Stand-in for a library listener interface that R8 merged into app.gl.GlResource (unused code): receives
// an int value. Compile-only.
package app.listener

interface ValueListener {
    fun onValue(value: Int)
}
