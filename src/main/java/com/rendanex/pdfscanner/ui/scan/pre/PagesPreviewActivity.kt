/*
 * Shows a swipeable, full-screen preview of the pages passed in through the intent, opening at the
 * requested position. It returns the page list as the activity result only after a page's enable
 * flag has changed. initData copies the intent's pages into the activity's list, gives that list
 * to the pager adapter and sets up paging. Each PageFragment gets its Page from its arguments or
 * its saved state, loads the result image with Glide and attaches a PageClickListener to the
 * toggle view. onPageEnableChanged sets hasChanges, which finish() reads to decide whether a
 * result is sent.
 */
package com.rendanex.pdfscanner.ui.scan.pre

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.rendanex.base.BaseActivity
import com.rendanex.base.BaseFragment
import com.bumptech.glide.Glide
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityPagePreviewBinding
import com.rendanex.pdfscanner.databinding.FragmentPageBitmapBinding
import com.rendanex.pdfscanner.model.Page
import androidx.core.content.IntentCompat
import prescan.PageCallback
import prescan.PageClickListener
import transform.PageTransformer
import androidx.core.os.BundleCompat

class PagesPreviewActivity : BaseActivity<ActivityPagePreviewBinding>(), PageCallback {
    /**
     * Filled once in initData and given to the pager adapter; finish() sends this same list back.
     */
    val pages = ArrayList<Page>()

    /**
     * Set only by onPageEnableChanged and never cleared, so one toggle is enough to make finish()
     * return the pages.
     */
    var hasChanges = false

    override fun finish() {
        // With no change no result is set, so the caller receives Android's default
        // RESULT_CANCELED and no data.
        if (hasChanges) {
            val resultIntent = Intent().apply {
                putParcelableArrayListExtra("arg_pages", pages)
            }
            setResult(RESULT_OK, resultIntent)
        }
        super.finish()
    }


    override fun isAdEnabled(): Boolean {
        adsProvider!!.observe(this, { finish() })
        return true
    }

    override fun initViews() {
        binding = ActivityPagePreviewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The typed IntentCompat lookup is used from API 34; older releases use the deprecated
        // untyped getter.
        val pageList = if (Build.VERSION.SDK_INT >= 34) {
            IntentCompat.getParcelableArrayListExtra(intent, "arg_pages", Page::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<Page>("arg_pages")
        }
        // A missing extra leaves the list empty, so the pager shows no pages.
        pageList?.let { pages.addAll(it) }
        (binding as ActivityPagePreviewBinding).pager.setOffscreenPageLimit(1)
        (binding as ActivityPagePreviewBinding).pager.adapter =
            PagesPagerAdapter(this).apply { pages = this@PagesPreviewActivity.pages }
        (binding as ActivityPagePreviewBinding).pager.setPageTransformer(PageTransformer(5))
        // Defaults to the first page; passing false jumps straight to it without a scroll
        // animation.
        val position = intent.getIntExtra("arg_position", 0)
        (binding as ActivityPagePreviewBinding).pager.setCurrentItem(position, false)
    }

    /** A page's enable flag was toggled in the preview: the pages go back to the caller. */
    override fun onPageEnableChanged(page: Page) {
        hasChanges = true
    }

    class PageFragment : BaseFragment<FragmentPageBitmapBinding, PageCallback>() {
        var page: Page? = null

        override fun initViews(view: View, savedInstanceState: Bundle?) {
            arguments?.let {
                page = BundleCompat.getParcelable(it, "arg_page", Page::class.java)
            }
            // Saved state is read only when the arguments gave no page, so the arguments take
            // priority.
            savedInstanceState?.let {
                if (page == null) {
                    page = BundleCompat.getParcelable(
                        it,
                        "arg_page",
                        Page::class.java
                    )
                }
            }
            page?.let {
                val context = requireContext()
                Glide.with(context)
                    .load(it.currentResultPath())
                    .into(binding!!.imageOne)
                // The toggle's selected state mirrors page.enable, so the view shows whether the
                // page is included.
                binding!!.imageTwo.isSelected = it.enable
                binding!!.imageTwo.setOnClickListener(
                    PageClickListener(it, this)
                )
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            // Stores nothing when no page was resolved, so a restored fragment with no arguments
            // stays empty.
            page?.let { outState.putParcelable("arg_page", it) }
        }

        override fun createBinding(root: ViewGroup?) {
            binding = FragmentPageBitmapBinding.bind(
                layoutInflater.inflate(
                    R.layout.fragment_page_bitmap,
                    root, false
                )
            )
        }
    }
}
