package filelist

import android.view.View
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity

/**
 * End of the search-field crossfade. Kind 0: the field has faded in, so the tabs are hidden.
 * Kind 1: the tabs have faded in, so the field is hidden. Then [next] runs (keyboard and filter).
 */
class ToggleEndAction(val activity: FileCatActivity, val next: Runnable, val kind: Int) : Runnable {
  override fun run() {
    val binding = activity.binding
    if (kind == 0) {
      binding.tabLayout.visibility = View.INVISIBLE
    } else {
      binding.textInput.visibility = View.INVISIBLE
    }
    next.run()
  }
}
