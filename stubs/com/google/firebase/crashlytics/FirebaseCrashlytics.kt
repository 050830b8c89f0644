// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): reports
// are written to the log; nothing is sent.
package com.google.firebase.crashlytics

import android.util.Log

/**
 * Only writes to the log, unlike Crashlytics, which uploads reports; setUserId and
 * setCrashlyticsCollectionEnabled ignore their arguments.
 */
class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.e(TAG, "recordException", throwable)
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setCustomKey(key: String, value: String) {
        Log.d(TAG, "$key=$value")
    }

    fun setUserId(id: String) {}

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {}

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
