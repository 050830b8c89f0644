/*
 * Base Fragment that inflates a view binding, holds a host callback of type V and forwards the
 * FragmentHost calls to it. callback is filled from the context in onAttach, and from the activity
 * in onCreate and onResume while still null; onDetach clears it. Most forwards use ?. and do
 * nothing without a host, while openFile and openPrivacyPolicy use !! and throw. onDestroyView
 * destroys the banner views listed by getAdBannerIds before dropping binding.
 */
package com.rendanex.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adview.AdBannerView
import com.rendanex.pdfscanner.model.FileInfo
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.rendanex.pdfscanner.R

abstract class BaseFragment<VB : ViewBinding, V : FragmentHost>
  : Fragment(), FragmentHost {
  var binding: VB? = null
  var callback: V? = null

  var parentDialogFragment: CropCallback? = null

  /**
   * Resolves callback again from the activity if it is null when the fragment resumes.
   */
  override fun onResume() {
    super.onResume()
    if (this.callback == null) {
      this.callback = requireActivity() as V
    }
  }

  final override fun onAttach(context: Context) {
    super.onAttach(context)
    if (this.callback == null) {
      this.callback = context as V
    }
    Log.d("BaseFragment", "onAttach: $callback")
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

  final override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    initViews(view, savedInstanceState)
  }

  abstract fun initViews(view: View, savedInstanceState: Bundle?)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (this.callback == null) {
      this.callback = requireActivity() as V
    }
    Log.d("BaseFragment", "onCreate: $callback")
  }

  override fun onDetach() {
    super.onDetach()
    callback = null
  }

  override fun onDestroyView() {
    // Runs before super.onDestroyView, while the view can still be searched; a view with a listed
    // id that is not an AdBannerView is left alone.
    view?.let { rootView ->
      for (adBannerId in getAdBannerIds()) {
        val adBanner = rootView.findViewById<View?>(adBannerId)
        if (adBanner != null) {
          Log.d("BaseFragment", "onDestroy adBanner>> $adBanner")
          if (adBanner is AdBannerView) adBanner.destroy()
        }
      }
    }
    super.onDestroyView()
    // Cleared after super, so the binding is not held past the view's lifetime.
    this.binding = null
  }

  open fun shouldShowAds(): Boolean {
    return false
  }

  /**
   * Override to change which ids onDestroyView() destroys.
   */
  open fun getAdBannerIds(): IntArray {
    return intArrayOf(R.id.banner, R.id.native_banner)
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

  /**
   * this.callback is the host; the callback parameter shadows it and is passed on unchanged.
   */
  final override fun loadAdAsync(id: String, callback: AsyncCallback?) {
    this.callback?.loadAdAsync(id, callback)
  }

  final override fun openFile(file: FileInfo): Intent {
    // Throws when no host is attached, unlike the ?. forwards above.
    return callback!!.openFile(file)
  }

  final override fun openPrivacyPolicy() {
    callback!!.openPrivacyPolicy()
  }

  open fun setParentFragment(parent: CropCallback?) {
    this.parentDialogFragment = parent
  }
}
