/*
 * Shows a tag title and hosts a FileListFragment in tagFragment; the back action shows the ad
 * before finishing.
 */
package com.rendanex.pdfscanner.ui.tag

import android.os.Bundle
import app.reading.FileStore
import app.texteditor.FragmentAttachListener
import com.rendanex.base.BaseActivity
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityTagDetalBinding
import app.ui.list.FileListFragment

class TagDetailActivity: BaseActivity<ActivityTagDetalBinding>(){
    var tagListAdapter: FileListFragment? = null
    var activityHelper: FileStore? = null
    var tagName: String = "recent"

    override fun isAdEnabled(): Boolean {
        // Always returns true after handing finish to the ad provider.
        adsProvider!!.showAndRun(this) {finish()}
        return true
    }

    override fun initViews() {
        binding = ActivityTagDetalBinding.inflate(layoutInflater)
    }

    override fun initData() {
        activityHelper = FileStore().apply {
            context = this@TagDetailActivity
        }
        supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this,4))
        // A missing arg_tag_name falls back to "recent", which is shown as the localized recent
        // string rather than the raw name.
        tagName = intent.getStringExtra("arg_tag_name") ?: "recent"
        if (tagName == "recent"){
            binding.tagText.text = getText(R.string.recent)
        }else{
            binding.tagText.text = tagName
        }

        // The fragment is added each time initData runs, with an empty arg_filter_key and
        // arg_list_view set to true.
        val transaction = supportFragmentManager.beginTransaction()
        val fr = FileListFragment()
        fr.arguments = Bundle().apply {
            putString("arg_filter_key","")
            putBoolean("arg_list_view",true)
        }
        transaction.add(R.id.tagFragment,fr)
        transaction.commit()
    }
}
