/*
 * Lists files by type in tabs above a FileListFragment, with a button that swaps the tabs for a
 * search field and another that changes the list layout. initData needs a positive "arg_file_type"
 * (default 1); it then builds six type tabs, selects the first, registers the tab, button and text
 * listeners and adds the list fragment. The search toggle fades tabs and input over 200 ms, with
 * start and end actions bound to this activity. The layout button writes its state into the
 * fragment's listView flag before the fragment sets up its RecyclerView again.
 */
package com.rendanex.pdfscanner.ui.filecat

import com.rendanex.pdfscanner.R
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.rendanex.base.BaseActivity
import com.rendanex.base.DispatchRunnable
import callbacks.ActionCallback
import com.rendanex.pdfscanner.databinding.ActivityFileCatBinding
import com.rendanex.pdfscanner.databinding.FragmentFileListBinding
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.SupportType
import filelist.FileCatAction
import app.ui.list.FileListFragment
import filelist.TabSelectedListener
import app.ui.list.TextWatcherAdapter
import filelist.ToggleEndAction
import app.reading.FileStore
import app.texteditor.FragmentAttachListener

class FileCatActivity : BaseActivity<ActivityFileCatBinding>(), View.OnClickListener {
    /**
     * FileStore created in initData with this activity as its context.
     */
    var tabHelper: FileStore? = null
    var fileType: Int = 0
    var fileListFragment: FileListFragment? = null
    val supportTypes: MutableList<SupportType> = ArrayList<SupportType>()
    val itemList: ArrayList<Any?> = ArrayList()
    /** The files of the current type, as BackgroundTask loaded them. */
    val pendingItems = ArrayList<FileInfo>()

    override fun isAdEnabled(): Boolean {
        // Always shows an ad with an ActionCallback bound to this activity and always returns
        // true.
        adsProvider!!.showAd(this, ActionCallback(7, this))
        return true
    }

    override fun initViews() {
        val binding = ActivityFileCatBinding.inflate(layoutInflater)
        this.binding = binding
    }

    override fun initData() {
        fileType = intent.getIntExtra("arg_file_type", 1)
        // A zero or negative type shows a short message, finishes and stops initialisation.
        if (fileType <= 0) {
            Toast.makeText(this, 2131886409, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val fileStore = FileStore()
        fileStore.context = this
        tabHelper = fileStore
        supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 1))
        supportTypes.clear()
        // The order here sets the tab order, so type 1 becomes the first and initially selected
        // tab.
        val list = mutableListOf<SupportType>( SupportType(1, false), SupportType(2, false), SupportType(4, false), SupportType(3, false), SupportType(7, false), SupportType(6, false))
        supportTypes.addAll(list)
        supportTypes.forEachIndexed { i, it ->
            val binding = binding as ActivityFileCatBinding
            val newTab = binding.tabLayout.newTab()
            // Set the tab text and refresh its view
            val name = it.displayName()
            // TextUtils.isEmpty(null) is always true, so this reduces to setting the content
            // description whenever the name is non-empty.
            if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(name)) newTab.setContentDescription(name)
            newTab.text = name
            // The tag carries the type so the tab listener can read which type a tab stands for.
            newTab.tag = it.fileType
            // The second argument is true only while the layout is empty, so only the first tab
            // added is selected.
            binding.tabLayout.addTab(newTab, binding.tabLayout.tabCount == 0)
        }
        val binding = binding as ActivityFileCatBinding
        val tabListener = TabSelectedListener(this, 0)
        binding.tabLayout.addOnTabSelectedListener(tabListener)
        // post queues FileCatAction on the view's message queue, so it runs after initData
        // returns.
        binding.tabLayout.post(FileCatAction(this, 2))
        binding.secondImageButton.setOnClickListener(this)
        binding.firstImageButton.setOnClickListener(this)
        binding.textInput.addTextChangedListener(TextWatcherAdapter(this, 0))
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = FileListFragment()
        val bundle = Bundle()
        // The fragment starts with an empty filter key and the list layout.
        bundle.putString("arg_filter_key", "")
        bundle.putBoolean("arg_list_view", true)
        fragment.arguments = bundle
        fragmentTransaction.add(R.id.tagFragment, fragment, null)
        fragmentTransaction.commit()
    }

    override fun onClick(view: View?) {
        view ?: return
        val id = view.id
        // Only two buttons are handled: R.id.btnInsertRight toggles search against tabs, R.id.btnList toggles
        // the list layout. Other ids are ignored.
        if (id != R.id.btnList) {
            if (id != R.id.btnInsertRight) return
            // Selected means search mode: tabs fade out and the text input fades in; deselecting
            // reverses both.
            view.isSelected = !view.isSelected
            val selected = view.isSelected
            val runnable = DispatchRunnable(3, view, this)
            val binding = binding as ActivityFileCatBinding
            if (!selected) {
                binding.textInput.animate().alpha(0.0f).setDuration(200L).start()
                binding.tabLayout.animate().alpha(1.0f).setDuration(200L)
                    .withEndAction(ToggleEndAction(this, runnable, 1)).withStartAction(FileCatAction(this, 1)).start()
            } else {
                binding.tabLayout.animate().alpha(0.0f).setDuration(200L).start()
                binding.textInput.animate().alpha(1.0f).setDuration(200L)
                    .withEndAction(ToggleEndAction(this, runnable, 0)).withStartAction(FileCatAction(this, 0)).start()
                return
            }
            return
        }
        view.isSelected = !view.isSelected
        fileListFragment?.let {
            // listView is the inverse of the button state, so an unselected button means the list
            // layout.
            it.listView = !view.isSelected
            val decoration = it.decoration
            // The old decoration is taken off the list before setupRecyclerView is called with the
            // new listView value.
            if (decoration != null) {
                val fragmentFileListBinding = it.binding as FragmentFileListBinding?
                if (fragmentFileListBinding != null) fragmentFileListBinding.listView.removeItemDecoration(decoration)
            }
            it.setupRecyclerView()
        }
    }

    /** BackgroundTask's name for [dismissLoading]. */
    fun hideLoading() = dismissLoading()

    companion object {
        const val defaultMode: Int = 0
    }
}
