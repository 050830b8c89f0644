package prescan

import com.rendanex.base.FragmentHost
import com.rendanex.pdfscanner.model.Page

/** Host of the pages preview fragments (PagesPreviewActivity): told when a page is switched on or off. */
interface PageCallback : FragmentHost {
  fun onPageEnableChanged(page: Page)
}
