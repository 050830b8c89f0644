package common

import android.content.Intent
import app.filetag.FileTagFragment
import com.rendanex.pdfscanner.model.FileTag
import com.rendanex.pdfscanner.ui.tag.TagDetailActivity

/**
 * Deferred action run after the ad gate (shared.ManagerHolder).
 * Kind 2: opens the tag group at position of the FileTagFragment in TagDetailActivity.
 */
class ActionCallback(val position: Int, val kind: Int, val owner: Any) : Runnable {

    override fun run() {
        val fragment = owner as FileTagFragment
        val group = fragment.tagList.getOrNull(position) as FileTag? ?: return
        if (!fragment.isAdded) return
        val intent = Intent(fragment.requireContext(), TagDetailActivity::class.java)
        intent.putExtra("arg_tag_name", group.tag)
        fragment.startActivity(intent)
    }
}
