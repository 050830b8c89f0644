// Stand-in for ML Kit's TextRecognizerOptions: the recognition language and optional executor.
package labeling

import java.util.concurrent.Executor

class LabelerOptions(val language: String = "eng", private val executor: Executor? = null) {
    fun executor(): Executor? = executor
}
