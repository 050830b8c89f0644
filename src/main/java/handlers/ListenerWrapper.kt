package handlers

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Hands a finished task's success (true/false) on to [callback]; [kind] says which task it was. */
class ListenerWrapper(val kind: Int, val callback: (Boolean) -> Unit) : OnCompleteListener<Boolean> {
  override fun onComplete(task: Task<Boolean>) {
    callback.invoke(task.isSuccessful)
  }
}
