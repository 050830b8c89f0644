// Stand-in for Firebase Cloud Storage's StorageException (see FirebaseStorage.kt).
package com.google.firebase.storage

class StorageException(val errorCode: Int, cause: Throwable?) : Exception("storage error $errorCode", cause) {
  companion object {
    const val ERROR_UNKNOWN = -13000
    const val ERROR_OBJECT_NOT_FOUND = -13010
  }
}
