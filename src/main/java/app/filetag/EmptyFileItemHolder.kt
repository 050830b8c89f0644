/*
 * A file view holder whose bind step leaves its view unchanged for every item.
 */
package app.filetag

import android.content.Context
import android.view.View
import com.rendanex.pdfscanner.model.FileInfo

class EmptyFileItemHolder(view: View) : FileViewHolder(view) {
    public override fun bindFile(context: Context?, item: FileInfo) {
    }
}
