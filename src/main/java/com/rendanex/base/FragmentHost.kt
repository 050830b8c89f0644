package com.rendanex.base

import android.content.Intent
import android.view.View
import com.rendanex.pdfscanner.model.FileInfo

/** What a screen offers its fragments and dialogs; BaseActivity implements it, BaseFragment forwards it. */
interface FragmentHost {
  fun showDefaultLoading()

  fun dismissLoading()

  fun showKeyboard(focusView: View)

  fun hideKeyboard(view: View)

  fun openPermissionSettings()

  fun shareApp()

  fun loadAdAsync(id: String, callback: AsyncCallback?)

  fun openFile(file: FileInfo): Intent

  fun openPrivacyPolicy()

  fun refresh() {}
}
