package com.rendanex.base

import android.view.View

/** A dialog button's action. */
fun interface CallbackListener {
  fun onClick(view: View)
}
