package com.rendanex.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import J0.a_2
import f0.M_2
import f0.y_2

abstract class BaseDialogFragment<VB : a_2, V : FragmentHost> :
  f0.n_2() {
  protected var binding: VB? = null
  protected var callback: V? = null

  /**
   * A callback that is already set is kept; otherwise a0() is used.
   */
  final override fun r0(savedInstanceState: Bundle?) {
    super.r0(savedInstanceState)
    // dialog style and theme
    if (M_2.I(2)) {
      Log.d("FragmentManager", "Setting style and theme for DialogFragment $this to 1, 2131951625")
    }
    z0 = 1
    A0 = 2131951625
    if (this.callback == null) {
      // An unchecked generic cast, so a wrong host type only throws later, when the callback is
      // used.
      this.callback = a0() as V
    }
  }

  final override fun q0(context: y_2) {
    super.q0(context)
    if (this.callback == null) {
      // Used only when no callback was set earlier; the cast is unchecked, as above.
      this.callback = context as V
    }
  }

  final override fun s0(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): View? {
    createBinding(container)
    return binding?.b()
  }

  abstract fun createBinding(container: ViewGroup?)

  abstract fun initViews()

  final override fun D0(
    view: View,
    savedInstanceState: Bundle?
  ) {
    initViews()
  }

  /**
   * Forces full width with wrap-content height each time; it does nothing when G0 or its window is
   * null.
   */
  final override fun z0() {
    b0 = true
    val window = G0?.window
    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
  }

  final override fun u0() {
    super.u0()
    // The binding is dropped here so that no view is held after this point.
    this.binding = null
  }
}
