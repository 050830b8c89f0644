package transform

import androidx.activity.result.ActivityResult

/**
 * Result of a launched screen for registerForActivityResult(StartActivityForResult()). Implementers
 * override either onResult (given the ActivityResult as Any?) or onActivityResult.
 */
interface ActivityResultCallback : androidx.activity.result.ActivityResultCallback<ActivityResult> {
    fun onResult(result: Any?) {}

    override fun onActivityResult(result: ActivityResult) = onResult(result)
}
