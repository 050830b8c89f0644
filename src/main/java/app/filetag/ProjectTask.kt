/*
 * Runs either a project rename or a page-preview render off the main thread as an AsyncCallback,
 * choosing the branch by which constructor set kind. doInBackground does the file and database
 * work or the image loading, and onResult applies the outcome to the owning fragment. Both rely on
 * owner being the fragment type that matches kind.
 */
package app.filetag

import com.bumptech.glide.signature.ObjectKey
import app.sticker.page.DrawablePart
import app.filter.PagePreviewFragment
import transform.RotateOrLimitTransformation
import transform.SizeTransformation
import com.rendanex.base.AsyncCallback
import com.rendanex.base.BaseFragment
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.IGroup
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.model.TagLink
import com.rendanex.pdfscanner.ui.home.HomeActivity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.widget.Toast
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.util.Locale

// Kind 0 renames a project's PDF file, kind 1 renders a page bitmap for the preview.
class ProjectTask : AsyncCallback {
    /**
     * Set only by the constructors: 0 for a project and 1 for a page.
     */
    val kind: Int
    /**
     * For a rename this is the requested file name; for a preview it is the key matching the tag
     * of the sticker to replace.
     */
    val newName: String
    val input: Any?
    val owner: BaseFragment<*, *>

    constructor(part: Part, ref: PagePreviewFragment, name: String) : super(part) {
        kind = 1
        newName = name
        input = part
        owner = ref
    }

    /**
     * The group is cast to ProjectLink for super, so only groups that are ProjectLinks are
     * accepted.
     */
    constructor(group: IGroup, ref: ProjectFragment, name: String) : super(group as ProjectLink) {
        kind = 0
        newName = name
        input = group
        owner = ref
    }

    override fun doInBackground(value: Any?): Any? {
        val name = newName
        val owner = owner
        return when (kind) {
            0 -> {
                owner as ProjectFragment
                val source = value as ProjectLink?
                if (source != null) {
                    // Throws if initViews has not yet set the fragment's helper.
                    owner.helper!!
                    val file = File(source.resultPath)
                    // The .pdf suffix test ignores case, so "Invoice" becomes Invoice.pdf while
                    // "scan.PDF" is kept as it is, in the old file's folder.
                    val target: File = if (name.lowercase(Locale.ROOT).endsWith(".pdf")) {
                        File(file.parent, name)
                    } else {
                        File(file.parent, "$name.pdf")
                    }
                    // An existing target or a failed rename returns false before any record
                    // changes. If the old file is missing, the records still move to the new path.
                    if (file.exists()) {
                        if (target.exists() || !file.renameTo(target)) return false
                    }
                    // The tag link and the read history are moved to the new path so they keep
                    // pointing at the same document, and the opening time is refreshed too.
                    val tagLink = TagLink.findByPath(source.resultPath)
                    if (tagLink != null) {
                        tagLink.path = target.path
                        tagLink.save()
                    }
                    val history = ReadHistory.getIfExist(source.resultPath)
                    if (history != null) {
                        history.path = target.path
                        history.lastOpen = System.currentTimeMillis()
                        history.save()
                    }
                    // resultPath is overwritten last because the lookups above still need the old
                    // value.
                    source.resultPath = target.path
                    source.save()
                }
                true
            }
            else -> {
                owner as PagePreviewFragment
                val max = owner.maxBitmapSize
                val part = value as Part
                val previewSize = SizeTransformation(
                    max,
                    part.templateW,
                    part.templateH,
                    part.fillType
                )
                val degree = part.bmpRol
                val transformation = MultiTransformation(
                    previewSize,
                    RotateOrLimitTransformation(degree, 1)
                )
                val source = input as Part
                // submit().get() blocks the worker thread until Glide delivers the bitmap, and the
                // version signature makes a changed part bypass the cached image.
                val bitmap = com.bumptech.glide.Glide.with(owner).asBitmap().load(source.currentUri())
                    .transform(transformation)
                    .signature(ObjectKey(source.partVersionId()))
                    .submit()
                    .get()
                // A mask is loaded only for an origin part whose maskPath names an existing file,
                // and it skips both caches so it is read fresh each time.
                val backup = if (source.isOrigin() && source.maskPath.isNotEmpty() && File(source.maskPath).exists()) {
                    com.bumptech.glide.Glide.with(owner).asBitmap()
                        .load(source.maskPath)
                        .transform(transformation)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .submit()
                        .get()
                } else null
                val filterApplied = owner.exportHelper!!.applyFilter(bitmap,
                    backup, part.filterType, part.filterExtra
                )
                // The key is returned with the bitmap so onResult can find the sticker it
                // replaces.
                Pair(name, filterApplied)
            }
        }
    }

    override fun onResult(result: Any?, e: Exception?) {
        when (kind) {
            0 -> {
                val success = result as Boolean?
                val owner = owner as ProjectFragment
                if (owner.binding != null) {
                    // Refreshes just the renamed row, then the other pages.
                    owner.binding?.recyclerView?.adapter?.notifyItemChanged(owner.groups.indexOf(input as IGroup))
                    (owner.callback as HomeActivity?)?.refreshOtherPages(true)
                }
            }
            else-> {
                owner as PagePreviewFragment
                val holder = result as Pair<*, *>?
                if (owner.binding != null) {
                    owner.hideLoading()
                    // An exception or a null result only shows an error toast.
                    if (e != null || holder == null) {
                        Toast.makeText(owner.requireContext(), R.string.error, Toast.LENGTH_SHORT).show()
                    } else {
                        owner.binding?.apply {
                            val pageView = this.pageView
                            val oldKey = holder.first as String
                            val stickers = pageView.stickers
                            var found: DrawablePart? = null
                            // If several stickers match, the last one is kept.
                            for (sticker in stickers) {
                                if (sticker.tag == oldKey && sticker is DrawablePart) {
                                    pageView.W = sticker
                                    found = sticker
                                }
                            }
                            val part = input as Part
                            val newSticker = DrawablePart(
                                BitmapDrawable(
                                    owner.resources,
                                    holder.second as Bitmap
                                ),
                                part.currentUri()
                            )
                            val marginRect = part.positionRect()
                            // If no sticker matched, or the part has no position, the new bitmap
                            // is dropped.
                            if(found!=null && marginRect!=null){
                                // CENTER keeps the aspect ratio and centres the bitmap. For
                                // example, a 200x100 image in a 100x100 rect scales by 0.5 to
                                // 100x50, offset 25 from the top.
                                newSticker.matrix.setRectToRect(newSticker.bounds(), marginRect, Matrix.ScaleToFit.CENTER)
                                val position = pageView.stickers.indexOf(found)
                                // Replacing at the same index keeps the sticker's position in the
                                // stickers list.
                                pageView.stickers.set(position, newSticker)
                                if(!newSticker.isFixed) pageView.W=newSticker
                                pageView.invalidate()
                            }
                        }
                    }
                }
            }
        }
    }
}
