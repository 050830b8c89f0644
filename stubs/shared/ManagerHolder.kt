// Stand-in for the interstitial ad gate (Google Mobile Ads): no ad ever fills here, so the action runs at once.
package shared

import android.app.Activity

class ManagerHolder {

    fun execute(activity: Activity, action: Runnable) {
        action.run()
    }

    companion object {
        @JvmStatic
        var instance: ManagerHolder? = ManagerHolder()
    }
}
