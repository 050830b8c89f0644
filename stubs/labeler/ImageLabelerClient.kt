// Stand-in for ML Kit's TextRecognizer client: process() runs the recogniser on the session's
// executor and returns a play-services-tasks Task with the recognised text.
package labeler

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import images.ImageData
import java.util.concurrent.Executor
import labeling.LabelerOptions
import ocr.TextResult
import sessions.SessionOptions

class ImageLabelerClient(
    val model: LabelerModel,
    val executor: Executor,
    val session: SessionOptions,
    val options: LabelerOptions
) {
    fun process(image: ImageData): Task<TextResult> =
        Tasks.call(session.executor ?: executor) { model.recognize(image.bitmap) }

    fun close() {}
}
