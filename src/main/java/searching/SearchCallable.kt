package searching

import android.os.Handler
import android.view.View
import com.rendanex.base.DispatchRunnable
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.FileSearch
import com.rendanex.pdfscanner.ui.search.SearchFileActivity
import providers.FirstProvider
import providers.SecondProvider
import providers.ThirdProvider
import java.util.concurrent.Callable

/**
 * Kind 0: the file search of the search screen, on a worker thread. It walks the files of the
 * selected types; a file whose name or content holds [keyword] is posted to the screen
 * (DispatchRunnable 4), a failure is posted as DispatchRunnable 5. The % progress is shown as it
 * goes, and the loading state ends when the walk is done or cancelled.
 */
class SearchCallable(
  val kind: Int,
  val activity: SearchFileActivity,
  val handler: Handler,
  val keyword: String
) : Callable<Any?> {

  override fun call(): Any? {
    try {
      val types = selectedTypes()
      val store = activity.activityHelper ?: return null
      val files = ArrayList<FileInfo>()
      for (type in types) files.addAll(store.loadFilesByType(type, Int.MAX_VALUE))
      val holder = activity.searchFilter
      val names = holder?.first as FirstProvider? ?: FirstProvider()
      val pdfs = holder?.second as SecondProvider? ?: SecondProvider()
      val office = holder?.third as ThirdProvider? ?: ThirdProvider()
      files.forEachIndexed { index, info ->
        if (Thread.currentThread().isInterrupted) return null
        try {
          val nameMatch = names.matches(info, keyword)
          val contents = if (info.fileType == FileInfo.PDF) pdfs.find(activity, info, keyword)
          else office.find(activity, info, keyword)
          if (nameMatch || contents.isNotEmpty()) {
            handler.post(DispatchRunnable(4, activity, FileSearch(info, contents.toMutableList(), nameMatch)))
          }
        } catch (e: Exception) {
          handler.post(DispatchRunnable(5, activity, e))
        }
        val percent = (index + 1) * 100 / files.size
        handler.post { activity.binding.secondaryText.text = "$percent%" }
      }
    } catch (e: Exception) {
      handler.post(DispatchRunnable(5, activity, e))
    } finally {
      handler.post { if (!activity.isFinishing) activity.dismissLoading() }
    }
    return null
  }

  /** The file types whose toggles are on (1 PDF, 2 DOC, 3 PPT, 4 XLS, 6 TXT). */
  private fun selectedTypes(): List<Int> {
    val binding = activity.binding
    val toggles = listOf<Pair<View, Int>>(
      binding.imageSecond to FileInfo.PDF,
      binding.imageFirst to FileInfo.DOC,
      binding.imageThird to FileInfo.PPT,
      binding.imageFifth to FileInfo.XLS,
      binding.imageFourth to FileInfo.TXT
    )
    return toggles.filter { it.first.isSelected }.map { it.second }
  }
}
