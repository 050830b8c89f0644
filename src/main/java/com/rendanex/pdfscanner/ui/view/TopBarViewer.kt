/*
 * Top bar for the document viewer that turns button taps and search input into ViewerCallback
 * calls on whatever listener setListener registered. A styleable flag read once in init picks one
 * of two search layouts: one submitted through an editor action and the find button, the other
 * reporting live text changes. searchQuery holds the last query passed on and is cleared whenever
 * search is opened or closed, which decides whether the find button starts a new search or steps
 * to the next match.
 */
package com.rendanex.pdfscanner.ui.view

import attrs.StyleableAttrs
import editor.EditorActionListener
import callback.ViewerCallback
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.ui.list.TextWatcherAdapter
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ViewerTopBarBinding

class TopBarViewer(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    View.OnClickListener {
    val binding: ViewerTopBarBinding =
        ViewerTopBarBinding.bind(LayoutInflater.from(context).inflate(R.layout.viewer_top_bar, this, false))
    private var listener: ViewerCallback? = null
    private var searchQuery = ""
    init {
        // The layout was inflated without attaching, so it becomes this view's child only here.
        addView(binding.root)
        val a = attrs?.let {
            context.obtainStyledAttributes(
                it,
                StyleableAttrs.topBarViewer
            )
        }
        // Index 0 of the obtained attributes is read as the flag choosing the search layout; with
        // no attrs or no value it falls back to false.
        val office = a?.getBoolean(0, false) ?: false
        a?.recycle()
        if (office) {

            binding.layoutSearchOffice.visibility = VISIBLE
            binding.layoutSearch.visibility = GONE
            binding.edtSearchOffice.setOnEditorActionListener(EditorActionListener(1,this))
        }else{
            binding.layoutSearchOffice.visibility = GONE
            binding.layoutSearch.visibility = VISIBLE

            binding.edtSearch.addTextChangedListener(TextWatcherAdapter(this, 2))
        }
        binding.ibCloseSearch.setOnClickListener(this)
        binding.ibCloseSearchOff.setOnClickListener(this)
        binding.ibFind.setOnClickListener(this)
        binding.ibScanI.setOnClickListener(this)
        binding.ibOpenSearch.setOnClickListener(this)
        binding.ibOrientation.setOnClickListener(this)
        binding.ibTOC.setOnClickListener(this)
    }
    /**
     * Every child of layoutFeatures and ibTOC is hidden first, then each listed code shows its
     * button; unknown codes are ignored, and if both 1 and 2 appear, the later one sets the
     * orientation button's selected state.
     */
    fun updateFeatureVisibility(features: Array<Int>){
        for (i in 0 until binding.layoutFeatures.childCount) {
            binding.layoutFeatures.getChildAt(i).visibility = GONE
        }
        binding.ibTOC.visibility = GONE
        for (feature in features){
            when(feature){
                3 ->{ binding.ibOpenSearch.visibility = VISIBLE}
                1 -> {
                    binding.ibOrientation.isSelected = true
                    binding.ibOrientation.visibility = VISIBLE
                }
                2 -> {
                    binding.ibOrientation.isSelected = false
                    binding.ibOrientation.visibility = VISIBLE
                }
                4 -> {binding.ibScanI.visibility = VISIBLE}
                5 -> {binding.ibTOC.visibility = VISIBLE}
            }
        }
    }
    fun setPageInfo(currentPage:Int,totalPage:Int){
        // A negative count leaves ibTOC INVISIBLE, keeping its space; otherwise it shows text such
        // as 3/12 and becomes visible even if updateFeatureVisibility hid it.
        if (currentPage >=0  && totalPage >=0){
            binding.ibTOC.visibility = VISIBLE
            binding.ibTOC.text = "$currentPage/$totalPage"
        }else{
            binding.ibTOC.visibility = INVISIBLE
        }
    }

    fun setListener(listener: ViewerCallback?) {
        this.listener = listener
    }

    /** A new search key typed in the live search field. */
    fun notifySearchKey(key: String) {
        searchQuery = key
        listener?.onSearchKeyChange(key)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            val id = v.id
            // Xử lý các sự kiện click tương ứng
            when (id) {
                R.id.ibFind -> {
                    val s = binding.edtSearchOffice.text.toString().trim()
                    // The same trimmed text as last time steps to the next match, and new text
                    // starts a new search. Because opening and closing search reset searchQuery to
                    // empty, tapping with an empty field goes to onFindNext.
                    if (searchQuery == s){
                        listener?.onFindNext()
                    }else{
                        searchQuery = s
                        listener?.onSearchKeyChange(s)
                    }
                }
                R.id.ibTOC -> {
                    listener?.onTableContentClick()
                }
                R.id.ibCloseSearchOff -> {
                    binding.viewFlipper.showPrevious()
                    searchQuery = ""
                    listener?.onSearchModeEnable(binding.edtSearchOffice,false)
                }
                R.id.ibCloseSearch -> {
                    binding.viewFlipper.showPrevious()
                    searchQuery = ""
                    listener?.onSearchModeEnable(binding.edtSearch,false)
                }
                R.id.ibOpenSearch -> {
                    // The flipper shows the search layout here and the bar again on close; the
                    // field handed to the listener is whichever search layout is visible.
                    binding.viewFlipper.showNext()
                    searchQuery = ""
                    if (binding.layoutSearchOffice.visibility == VISIBLE){
                        listener?.onSearchModeEnable(binding.edtSearchOffice,true)
                    }else{
                        listener?.onSearchModeEnable(binding.edtSearch,true)
                    }
                }
                R.id.ibOrientation -> {
                    // The selected state flips first, so the listener receives the new value.
                    binding.ibOrientation.isSelected = !binding.ibOrientation.isSelected
                    listener?.onScrollModeChange(binding.ibOrientation.isSelected)
                }
                R.id.ibScanI -> {
                    listener?.onCopyContentClick()
                }
            }
        }
    }
}
