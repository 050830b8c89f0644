package prescan

import android.view.View
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.ui.scan.pre.PagesPreviewActivity

/** The enable toggle of a page in the pages preview: flips page.enable and tells the host. */
class PageClickListener(val page: Page, val fragment: PagesPreviewActivity.PageFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    page.enable = !page.enable
    v.isSelected = page.enable
    (fragment.callback as PageCallback?)?.onPageEnableChanged(page)
  }
}
