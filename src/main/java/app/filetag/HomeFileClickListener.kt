/*
 * Handles taps on the home file list and the result of the activity those taps can launch. A tap
 * past the last item opens FileCatActivity, and when that activity returns, storage permission is
 * checked again and the host HomeActivity refreshes its other pages.
 */
package app.filetag

import android.content.Intent
import android.util.Log
import android.view.View
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity
import com.rendanex.pdfscanner.ui.home.HomeActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import transform.OnItemClickListener

class HomeFileClickListener(val fragment: HomeFragment) : ActivityResultCallback<ActivityResult>,
    OnItemClickListener {
    override fun onItemClick(position: Int, v: View) {
        val f = this.fragment

        // Positions at or beyond items.size belong to a trailing entry, so with 5 items position 5
        // opens the file category screen.
        if (position >= f.items.size) {
            f.activityLauncher.launch(Intent(f.requireContext(), FileCatActivity::class.java))
            return
        }

        val id = v.id
        val items = f.items
        // A tap on the row's action button opens the file info; taps anywhere else open the file.
        if (id == R.id.btnRowMore) {
            // Both branches do nothing when the fragment has no callback; when it has one, the
            // callback is cast to HomeActivity.
            val callback = f.callback
            if (callback != null) {
                val fileInfo = items[position] as FileInfo
                (callback as HomeActivity).openFileInfo(fileInfo)
            }
        } else {
            val intent = f.openFile(items[position] as FileInfo)
            val callback = f.callback
            if (callback != null) {
                (callback as HomeActivity).handleIntent(intent)
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        Log.d("HomePage", ":scan Resul ")
        val home = this.fragment
        home.checkStoragePermission()
        val c = home.callback
        if (c != null) {
            (c as HomeActivity).refreshOtherPages(true)
        }
    }
}
