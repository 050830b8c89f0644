/*
 * Routes ViewPager2 page events to one screen chosen by kind, or fans them out to a list of
 * callbacks. Each override switches on kind and casts target to the type that kind expects, so a
 * mismatched pair throws ClassCastException at the first event. Kinds 0, 1 and 3 react only to
 * page selection. Kind 2 makes the same call on scroll-state changes and on selection, and the
 * list form forwards all three events in list order.
 */
package app.ui.click

import android.content.Context
import android.util.Log
import app.filter.PagePreviewFragment
import com.rendanex.pdfscanner.ui.guide.GuideActivity
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import java.util.ConcurrentModificationException
import M0.d_2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

/**
 * Single page listener whose behaviour is picked by kind. The type of target depends on kind: 0
 * GuideActivity, 1 HomeActivity, 2 d_2, 3 PageEditorActivity, and any other value an ArrayList of
 * OnPageChangeCallback listeners.
 */
class PageChangeRouter(
    val kind: Int,
    val target: Any,
) : OnPageChangeCallback() {

    // Composite form: forwards every page event to the registered callbacks
    constructor() : this(4, ArrayList<OnPageChangeCallback>(3)) {
    }

    /**
     * Only kind 4 forwards scroll-state changes and scroll offsets, while onPageSelected forwards
     * to the list for every kind other than 0 to 3.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            2 -> (target as d_2).c(false)
            4 -> {
                try {
                    for (l in target as ArrayList<OnPageChangeCallback>) {
                        l.onPageScrollStateChanged(state)
                    }
                } catch (e1: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e1)
                }
            }
            else -> {}
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        when (kind) {
            4 -> {
                try {
                    for (l in target as ArrayList<OnPageChangeCallback>) {
                        l.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e1: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e1)
                }
            }
            else -> {}
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val activity = target as GuideActivity
                // Before the adapter is set, selections leave the title unchanged; positions 0 to
                // 2 each pick their own string, and every later position shares one.
                if (activity.adapter != null) {
                    val binding = activity.binding
                    val guideAdapter = activity.adapter!!
                    val context: Context = guideAdapter.source as GuideActivity
                    binding.titleView.setText(
                        when (position) {
                            0 -> context.getString(2131886545)
                            1 -> context.getString(2131886547)
                            2 -> context.getString(2131886544)
                            else -> context.getString(2131886575)
                        }
                    )
                }
            }
            1 -> {
                HomeActivity.defaultIndex
                val activity = target as HomeActivity
                activity.selectTab(position)
                // The first tab shows the FAB and every later tab hides it.
                if (position > 0) {
                    activity.binding.fab.hide()
                } else {
                    activity.binding.fab.show()
                }
            }
            2 -> (target as d_2).c(false)

            3 -> {
                val activity = target as PageEditorActivity
                // The fragment comes from the adapter's cache and is null if that position has not
                // been cached yet.
                val fragment = activity.previewAdapter?.fragmentCache?.get(position) as PagePreviewFragment?
                Log.d("PageEditorActivity", "onPageSelected: " + fragment?.isLoaded)
                // During export the counter shows a one-based position, so position 2 of a 5-item
                // source is formatted with 3 and 5, and loadPage is called without checking
                // pendingReload.
                if (activity.exporting) {
                    activity.binding.textView8.setText(activity.getString(2131886370, position + 1, (activity.previewAdapter!!.source as List<*>).size))
                    fragment?.loadPage()
                } else {
                    if (fragment != null) {
                        Log.d("PagePreview", "onSelected: " + fragment)
                        // Outside export a page reloads only when it is flagged and ready; the
                        // flag is cleared first so later selections do not load it again.
                        if (fragment.pendingReload && fragment.isReady()) {
                            fragment.pendingReload = false
                            fragment.loadPage()
                        }
                    }
                }
            }
            else -> try {
                for (l in target as ArrayList<OnPageChangeCallback>) {
                    l.onPageSelected(position)
                }
            } catch (e1: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e1)
            }
        }
    }
}
