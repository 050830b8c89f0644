// Stand-in for Firebase Cloud Storage's FileDownloadTask (see FirebaseStorage.kt): copies the local
// object file to the destination on a worker thread, then calls the listeners on the main thread.
package com.google.firebase.storage

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.util.concurrent.Executors

/**
 * Copies a local object file on a worker thread rather than downloading it; unlike Firebase,
 * progress listeners fire once, just before success, and only if added by then, and
 * TaskSnapshot.task is always null.
 */
class FileDownloadTask internal constructor(val storage: StorageReference, val destination: File) {

  class TaskSnapshot internal constructor(val bytesTransferred: Long, val totalByteCount: Long) {
    val task: FileDownloadTask? get() = null
  }

  private val main = Handler(Looper.getMainLooper())
  private val source = TaskCompletionSource<TaskSnapshot>()
  private val progressListeners = ArrayList<OnProgressListener<in TaskSnapshot>>()

  init {
    worker.execute {
      try {
        storage.openStream().use { input ->
          destination.parentFile?.mkdirs()
          destination.outputStream().use { input.copyTo(it) }
        }
        val length = destination.length()
        val snapshot = TaskSnapshot(length, length)
        main.post {
          progressListeners.forEach { it.onProgress(snapshot) }
          source.setResult(snapshot)
        }
      } catch (e: Exception) {
        destination.delete()
        main.post { source.setException(if (e is StorageException) e else StorageException(StorageException.ERROR_UNKNOWN, e)) }
      }
    }
  }

  /** The download as a play-services Task. */
  val task: Task<TaskSnapshot> get() = source.task

  val isComplete: Boolean get() = source.task.isComplete

  val isSuccessful: Boolean get() = source.task.isSuccessful

  fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>): FileDownloadTask {
    source.task.addOnSuccessListener(listener)
    return this
  }

  fun addOnFailureListener(listener: OnFailureListener): FileDownloadTask {
    source.task.addOnFailureListener(listener)
    return this
  }

  fun addOnCompleteListener(listener: OnCompleteListener<TaskSnapshot>): FileDownloadTask {
    source.task.addOnCompleteListener(listener)
    return this
  }

  fun addOnProgressListener(listener: OnProgressListener<in TaskSnapshot>): FileDownloadTask {
    progressListeners.add(listener)
    return this
  }

  companion object {
    private val worker = Executors.newCachedThreadPool()
  }
}
