/* Stand-in for a Firebase Crashlytics internal (the runnable that hands a rollouts state to its listener, not
 * rebuilt here). */
package z4

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener

class a_2(private val listener: CrashlyticsRemoteConfigListener, private val state: Any?, private val kind: Int) : Runnable {
    override fun run() = listener.onRolloutsStateChanged(state)
}
