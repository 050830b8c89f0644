package app.state

import app.dispatch3.TaskDispatcher
import app.texteditor.DrawFragment
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

/** Told after each stroke, undo or redo; kind 1 enables the host's undo/redo buttons of the draw tool. */
class ChangeListener(val kind: Int, val target: Any?) : (TaskDispatcher) -> Unit {
    override fun invoke(state: TaskDispatcher) {
        when (kind) {
            1 -> {
                val fragment = target as DrawFragment
                (fragment.callback as ScreenshotEditorActivity?)?.setButtonsEnabled(
                    state.history.undoStack.isNotEmpty(),
                    state.history.redoStack.isNotEmpty()
                )
            }
        }
    }
}
