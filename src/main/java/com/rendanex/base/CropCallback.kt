package com.rendanex.base

/** Told when the tool shown before has collapsed, so the next one can go on. */
interface CropCallback {
  fun onSuccess()

  fun onError() {}
}
