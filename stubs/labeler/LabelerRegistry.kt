// Stand-in for ML Kit's text-recognizer component: the model cache and the worker executor.
package labeler

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import labeling.LabelerOptions

class LabelerRegistry {
    val modelCache = ModelCache()
    val executorSource = ExecutorSource()

    class ModelCache {
        private val models = HashMap<String, LabelerModel>()

        @Synchronized
        fun get(options: Any?): Any {
            val language = (options as? LabelerOptions)?.language ?: "eng"
            return models.getOrPut(language) { LabelerModel(language) }
        }
    }

    class ExecutorSource {
        val provider = Provider()
    }

    class Provider {
        fun get(): Any = EXECUTOR
    }

    companion object {
        private val EXECUTOR: Executor = Executors.newSingleThreadExecutor { r -> Thread(r, "ocr").apply { isDaemon = true } }
    }
}
