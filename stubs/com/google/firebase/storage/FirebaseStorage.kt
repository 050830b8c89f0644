// Stand-in for Firebase Cloud Storage (com.google.firebase:firebase-storage): no network. An object
// gs://bucket/path is read from a local folder: <root>/bucket/path, else <root>/path, where <root> is
// the system property "firebase.storage.dir", by default the folder "firebase-storage" in the app's
// files dir.
package com.google.firebase.storage

import android.annotation.SuppressLint
import android.content.Context
import java.io.File

class FirebaseStorage private constructor() {

  fun getReferenceFromUrl(fullUrl: String): StorageReference {
    require(fullUrl.startsWith("gs://")) { "not a gs:// url: $fullUrl" }
    val rest = fullUrl.removePrefix("gs://")
    val slash = rest.indexOf('/')
    return if (slash < 0) StorageReference(rest, "") else StorageReference(rest.substring(0, slash), rest.substring(slash + 1))
  }

  fun getReference(): StorageReference = StorageReference("", "")

  fun getReference(location: String): StorageReference = StorageReference("", location.trimStart('/'))

  companion object {
    private val instance = FirebaseStorage()

    @JvmStatic
    fun getInstance(): FirebaseStorage = instance

    /** The folder that holds the objects. */
    @JvmStatic
    fun rootDir(): File {
      System.getProperty("firebase.storage.dir")?.takeIf { it.isNotEmpty() }?.let { return File(it) }
      val context = currentApplication() ?: return File(System.getProperty("java.io.tmpdir"), "firebase-storage")
      return File(context.filesDir, "firebase-storage")
    }

    @SuppressLint("PrivateApi")
    private fun currentApplication(): Context? = try {
      Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    } catch (e: Exception) {
      null
    }
  }
}
