/* Stand-in for Firebase Crashlytics' CrashlyticsRemoteConfigListener (a Firebase SDK internal, not rebuilt here):
 * receives the Remote Config rollouts state. Nothing in this app produces one. */
package com.google.firebase.crashlytics.internal

interface CrashlyticsRemoteConfigListener {
    fun onRolloutsStateChanged(rolloutsState: Any?)
}
