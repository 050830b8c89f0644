/*
 * Handles three share and rename buttons on a ScannerResultActivity by action. Action 0 sends the
 * current file to another app, action 1 opens a rename InputDialog backed by a RenameCallback, and
 * any other value sends every page preview image at once. Files are shared as content uris from
 * FileProvider under the authority packageName plus ".provider", with read permission granted to
 * the receiver.
 */
package app.scan.callback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import app.adapter.CallbackAdapter
import com.rendanex.pdfscanner.ui.scan.ScannerResultActivity
import java.io.File

class ResultShareClickListener(
    val activity: ScannerResultActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.action) {
            0 -> if (activity.fileInfo != null) {
                // The uri points at currentPath(), while the MIME type below comes from the
                // extension of path; for "doc.pdf", MimeTypeMap gives "application/pdf".
                val uri = FileProvider.getUriForFile(activity, this.activity.packageName + ".provider", File(this.activity.fileInfo!!.currentPath()))
                val shareIntent = Intent("android.intent.action.SEND")
                shareIntent.putExtra(
                    "android.intent.extra.STREAM",
                    uri
                )
                shareIntent.setType(
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        File(this.activity.fileInfo!!.path).extension
                    )
                )
                // The receiving app may read the FileProvider uri.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                this.activity.startActivity(shareIntent)
            }

            // The !! throws if fileInfo is still null.
            1 -> InputDialog(
                this.activity,
                this.activity.fileInfo!!.displayName,
                2131886158,
                RenameCallback(this.activity)
            ).show()

            else ->
                try {
                    // Each preview's path becomes a FileProvider uri, in page order; a null entry
                    // in pagesPreview throws at the !!.
                    val imageSplit: MutableList<Uri?> = ArrayList<Uri?>()
                    for (pageThumb in activity.pagesPreview) {
                        val imageUri = FileProvider.getUriForFile(activity,
                            activity.packageName + ".provider", File(pageThumb!!.path)
                        )
                        imageSplit.add(imageUri)
                    }
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/jpeg");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                        imageSplit as ArrayList<out Parcelable?>?
                    );
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(intent);
                } catch (e: ActivityNotFoundException) {
                    // Only a missing receiving app is caught; the toast shows the exception's
                    // message.
                    Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
                }
        }
    }
}
