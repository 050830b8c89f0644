/*
 * Routes task failures by kind: kind 0 drops them, kind 1 logs them at debug level, and every
 * other kind records them with Firebase Crashlytics.
 */
package app.reading

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FailureHandler(private val kind: Int): OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            // failure is ignored
            0 -> return
            1 -> Log.d("onInit", "tempSegment err$e")
            else -> FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
