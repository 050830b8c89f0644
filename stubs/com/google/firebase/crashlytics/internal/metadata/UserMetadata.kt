// Stand-in for a library internal that DispatchRunnable's Crashlytics kind: keeps the rollouts list it is handed.
package com.google.firebase.crashlytics.internal.metadata

class UserMetadata {
  @JvmField var rollouts: List<*> = emptyList<Any>()

  companion object {
    @JvmStatic fun b(metadata: UserMetadata, list: List<*>) {
      metadata.rollouts = list
    }
  }
}
