/*
 * Base Dialog that shows a view binding's root and sizes its window. onCreate runs initBinding,
 * sets binding.root as content, then adjustWindow and initView, and adjustWindow runs again in
 * onAttachedToWindow. adjustWindow centers the window and takes width and height from
 * getDialogSize, which defaults to full width by wrap content.
 */
package com.rendanex.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

abstract class BaseDialog(
  context: Context,
  themeResId: Int
) : Dialog(context, themeResId) {
  lateinit var binding: ViewBinding

  open fun getDialogSize(): IntArray = intArrayOf(
    WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.WRAP_CONTENT
  )

  fun adjustWindow() {
    window?.apply {
      // Position at center
      setGravity(Gravity.CENTER)

      // Resize the dialog when the keyboard shows
      setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

      val layoutParams = WindowManager.LayoutParams().apply {
        // Copies the current window attributes first, so only width and height differ from them.
        copyFrom(attributes)

        // Apply sizing
        val (targetWidth, targetHeight) = getDialogSize()
        width = targetWidth
        height = targetHeight
      }

      attributes = layoutParams
    }
  }

  abstract fun initBinding()

  abstract fun initView()

  final override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    adjustWindow()
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initBinding()
    // binding must be assigned in initBinding() before this line.
    setContentView(binding.root)
    adjustWindow()
    initView()
  }
}
