// Stand-in for GPUImage's GPUImageRenderer (not served, no GL thread): work posted to run before the next
// frame runs at once.
package app.pipeline

class FilterPipeline {
    fun post(task: Runnable) = task.run()
}
