package com.rendanex.base

/**
 * A task run by [BaseActivity.loadAdAsync]: [doInBackground] runs on a worker thread, then the
 * result (or the exception it threw) reaches [onComplete] on the main thread. Subclasses override
 * the hook under the name they use: runInBackground/load for the work, onResult for the result.
 */
abstract class AsyncCallback(val param: Any?) {
  open fun doInBackground(param: Any?): Any? = runInBackground(param)

  open fun runInBackground(param: Any?): Any? = load(param)

  open fun load(param: Any?): Any? = null

  open fun onComplete(result: Any?, error: Exception?) = onResult(result, error)

  open fun onResult(result: Any?, error: Exception?) {}
}
