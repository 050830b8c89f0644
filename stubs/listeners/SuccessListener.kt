// Stand-in for the minified name of play-services-tasks' OnSuccessListener<Text> that the OCR
// client's task reports to.
package listeners

import com.google.android.gms.tasks.OnSuccessListener
import ocr.TextResult

typealias SuccessListener = OnSuccessListener<TextResult>
