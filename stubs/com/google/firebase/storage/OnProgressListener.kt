// Stand-in for Firebase Cloud Storage's OnProgressListener (see FirebaseStorage.kt).
package com.google.firebase.storage

fun interface OnProgressListener<T> {
  fun onProgress(snapshot: T)
}
