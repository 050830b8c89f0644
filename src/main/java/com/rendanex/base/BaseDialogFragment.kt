/*
 * Base DialogFragment that inflates a view binding and resolves a host callback of type V.
 * callback is taken from the context in onAttach, and from the activity in onCreate, only while it
 * is still null, so a preset callback is kept. onCreateView calls createBinding and returns its
 * root, onViewCreated then calls initViews, and onDestroyView clears binding.
 */
package com.rendanex.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import android.content.Context

abstract class BaseDialogFragment<VB : ViewBinding, V : FragmentHost> :
  DialogFragment() {
  /**
   * Null before onCreateView and after onDestroyView; if createBinding leaves it unset,
   * onCreateView returns no view.
   */
  var binding: VB? = null
  var callback: V? = null

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // dialog style and theme
    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
      Log.d("FragmentManager", "Setting style and theme for DialogFragment $this to 1, 2131951625")
    }
    // Set in onCreate, before the dialog is built, so the no-title style and theme apply to it.
    setStyle(STYLE_NO_TITLE, 2131951625)
    if (this.callback == null) {
      this.callback = requireActivity() as V
    }
  }

  final override fun onAttach(context: Context) {
    super.onAttach(context)
    if (this.callback == null) {
      this.callback = context as V
    }
  }

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    createBinding(container)
    return binding?.root
  }

  abstract fun createBinding(container: ViewGroup?)

  abstract fun initViews()

  final override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    initViews()
  }

  /**
   * Forces full width with wrap-content height each time; it does nothing when the dialog or its
   * window is null.
   */
  final override fun onStart() {
    super.onStart()
    val window = dialog?.window
    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
  }

  final override fun onDestroyView() {
    super.onDestroyView()
    this.binding = null
  }
}
