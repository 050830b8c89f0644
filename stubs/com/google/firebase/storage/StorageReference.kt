// Stand-in for Firebase Cloud Storage's StorageReference (see FirebaseStorage.kt): the object is a
// local file under FirebaseStorage.rootDir().
package com.google.firebase.storage

import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

class StorageReference internal constructor(val bucket: String, val path: String) {

  val name: String get() = path.substringAfterLast('/')

  fun child(pathString: String): StorageReference =
    StorageReference(bucket, if (path.isEmpty()) pathString.trim('/') else path + "/" + pathString.trim('/'))

  /** The local file that holds this object (it may not exist). */
  fun localFile(): File {
    val root = FirebaseStorage.rootDir()
    val inBucket = File(File(root, bucket), path)
    return if (inBucket.exists() || bucket.isEmpty()) inBucket else File(root, path).takeIf { it.exists() } ?: inBucket
  }

  /** Opens the object; throws StorageException (object not found) when it is absent. */
  fun openStream(): InputStream {
    val file = localFile()
    if (!file.isFile) throw StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, FileNotFoundException(toString()))
    return file.inputStream()
  }

  fun getFile(destinationUri: Uri): FileDownloadTask = FileDownloadTask(this, File(destinationUri.path!!))

  fun getFile(destinationFile: File): FileDownloadTask = FileDownloadTask(this, destinationFile)

  override fun toString(): String = "gs://$bucket/$path"

  override fun equals(other: Any?): Boolean = other is StorageReference && other.toString() == toString()

  override fun hashCode(): Int = toString().hashCode()
}
