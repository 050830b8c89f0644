package app.dispatch3

import app.camera.CameraHolder
import app.editor.ImageEditor
import java.util.LinkedHashSet

class TaskDispatcher(val context: ImageEditor) {
    /**
     * Insertion-ordered set: listeners run in the order added, and adding one again keeps a single
     * entry.
     */
    val listeners = LinkedHashSet<(TaskDispatcher) -> Unit>()
    val cache = CameraHolder(12)

    val history: CameraHolder get() = cache

    val editor: ImageEditor get() = context

    fun notifyChanged() = notifyListeners()

    fun notifyListeners() {
        // iterate over a copy so listeners may change the set while being notified
        listeners.toList().forEach { it(this) }
    }
}
