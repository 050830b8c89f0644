package dialog

import android.view.View
import app.filetag.HomeFragment
import com.rendanex.base.CallbackListener
import com.rendanex.pdfscanner.ui.home.HomeActivity

/**
 * Dialog button callback picked by kind.
 * Kind 6: OK on the home page's "storage access needed" dialog asks HomeActivity for all-files access.
 */
class MessageHolder(val kind: Int, val target: Any) : CallbackListener {

    override fun onClick(view: View) {
        val fragment = target as HomeFragment
        (fragment.callback as HomeActivity?)?.requestAllFilesAccess()
    }
}
