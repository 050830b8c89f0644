/*
 * Handles a failed task for ReplacePartActivity: unless the activity is finishing, it returns
 * resultUri as RESULT_OK under arg_result_uri, the same result that TaskResultListener kind 0
 * sends on success, then finishes and logs the error.
 */
package app.scan.callback

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity

class ReplaceFailureListener(
    private val activity: ReplacePartActivity,
    private val resultUri: String
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        val _this = activity
        if (_this.isFinishing) return

        val intent = Intent()
        intent.putExtra("arg_result_uri", this.resultUri)
        _this.setResult(Activity.RESULT_OK, intent)
        _this.finish()
        Log.d("TAG", "runSegment:error " + e.message)
    }
}
