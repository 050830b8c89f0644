package handlers

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Notes when the app comes to the foreground (where an app-open ad would show; none fills). */
class ForegroundObserver : DefaultLifecycleObserver {
  override fun onStart(owner: LifecycleOwner) {
    Log.d("BaseApp", "app in foreground")
  }
}
