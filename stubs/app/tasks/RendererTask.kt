// Stand-in for the renderer task GPUImage posts to drop its input texture before a new image (not served,
// no GL): with no texture on the CPU there is nothing to free.
package app.tasks

class RendererTask(val kind: Int, val target: Any?) : Runnable {
    override fun run() {}
}
