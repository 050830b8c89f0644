// Stand-in for Firebase Remote Config (a hosted service, not reachable here). It keeps the fetch
// settings it is given and answers every key with the in-app default: the app ships no defaults
// file, so a string is "" (Firebase's own default), as the callers expect. Fetch and activate
// complete at once; there is no network.
package config

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class RemoteConfig private constructor() {
  /** fetch timeout and minimum fetch interval, in seconds */
  class Settings(val fetchTimeoutInSeconds: Long, val minimumFetchIntervalInSeconds: Long)

  var settings = Settings(60L, 43200L)
    private set
  private val defaults = HashMap<String, String>()

  fun setConfigSettingsAsync(settings: Settings): Task<Void?> {
    this.settings = settings
    return Tasks.forResult(null)
  }

  /** Nothing new was fetched, so nothing changes: false, as Firebase answers then. */
  fun activate(): Task<Boolean> = Tasks.forResult(false)

  fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

  fun getString(key: String): String = defaults[key] ?: ""

  companion object {
    private val instance = RemoteConfig()

    @JvmStatic
    fun getInstance(): RemoteConfig = instance
  }
}
