package com.rendanex.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adview.AdBannerView
import com.rendanex.pdfscanner.model.FileInfo
import J0.a_2
import f0.v_2
import f0.y_2

/**
 * Forwards host actions to callback, whose type is checked only by unchecked casts.
 */
abstract class BaseFragment<VB : a_2, V : FragmentHost>
  : v_2(), FragmentHost {
  protected var binding: VB? = null
  protected var callback: V? = null

  var parentDialogFragment: CropCallback? = null

  final override fun B0() {
    b0 = true
    if (this.callback == null) {
      this.callback = a0() as V
    }
  }

  final override fun q0(context: y_2) {
    super.q0(context)
    if (this.callback == null) {
      // Unchecked cast: a context that is not a V throws only when the callback is first used.
      this.callback = context as V
    }
    Log.d("BaseFragment", "onAttach: $callback")
  }

  final override fun s0(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): View? {
    createBinding(container)
    return binding?.b()
  }

  abstract fun createBinding(container: ViewGroup?)

  final override fun D0(
    view: View,
    savedInstanceState: Bundle?
  ) {
    initViews(view, savedInstanceState)
  }

  abstract fun initViews(view: View, savedInstanceState: Bundle?)

  final override fun r0(savedInstanceState: Bundle?) {
    super.r0(savedInstanceState)
    if (this.callback == null) {
      this.callback = a0() as V
    }
    Log.d("BaseFragment", "onCreate: $callback")
  }

  override fun t0() {
    b0 = true
    // Once cleared, the forwarding methods that use ?. become no-ops, while openFile() and
    // openPrivacyPolicy() throw.
    callback = null
  }

  override fun u0() {
    // Banners are destroyed while the root view still exists; views with these ids that are not
    // AdBannerView are ignored.
    d0?.let { rootView ->
      for (adBannerId in getAdBannerIds()) {
        val adBanner = rootView.findViewById<View?>(adBannerId)
        if (adBanner != null) {
          Log.d("BaseFragment", "onDestroy adBanner>> $adBanner")
          if (adBanner is AdBannerView) adBanner.destroy()
        }
      }
    }
    b0 = true
    this.binding = null
  }

  open fun shouldShowAds(): Boolean {
    return false
  }

  /**
   * Override to change which ids u0() destroys.
   */
  open fun getAdBannerIds(): IntArray {
    return intArrayOf(R.id.adNav, R.id.adTop)
  }

  override fun showDefaultLoading() {
    callback?.showDefaultLoading()
  }

  final override fun showKeyboard(focusView: View) {
    callback?.showKeyboard(focusView)
  }

  final override fun hideKeyboard(view: View) {
    callback?.hideKeyboard(view)
  }

  final override fun openPermissionSettings() {
    callback?.openPermissionSettings()
  }

  final override fun shareApp() {
    callback?.shareApp()
  }

  override fun dismissLoading() {
    callback?.dismissLoading()
  }

  final override fun loadAdAsync(id: String, callback: AsyncCallback?) {
    this.callback?.loadAdAsync(id, callback)
  }

  final override fun openFile(file: FileInfo): Intent {
    return callback!!.openFile(file)
  }

  final override fun openPrivacyPolicy() {
    callback!!.openPrivacyPolicy()
  }

  /**
   * Only stores the reference; this class never calls it.
   */
  open fun setParentFragment(parent: CropCallback?) {
    this.parentDialogFragment = parent
  }
}
