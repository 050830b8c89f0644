/* Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (Firebase SDK, not rebuilt here). */
package com.google.firebase.remoteconfig

open class FirebaseRemoteConfigException(message: String?, cause: Throwable? = null) : Exception(message, cause)
