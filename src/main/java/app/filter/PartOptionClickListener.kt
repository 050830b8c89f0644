/*
 * Handles taps on the part option buttons, and actionId decides the effect. Each branch reaches
 * the preview the host currently shows and acts on its selected part; nothing happens without a
 * host or a preview. Id 0 opens part settings. Ids 1 and 2 form an exclusive pair that sets
 * fillType to 5 or 4 and reloads the part. Id 3 and any other id rotate the part by +90 or −90
 * degrees and reload it.
 */
package app.filter

import android.view.View
import com.rendanex.pdfscanner.databinding.FragmentPartOptionBinding
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import app.scan.callback.ScanCallback

class PartOptionClickListener(
    val owner: PartOptionFragment,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                (owner.callback as ScanCallback?)?.let {
                    val activity = it as PageEditorActivity
                    val previewFragment = activity.currentPreview()
                    val part = previewFragment?.selectedPart
                    part?.let { selected ->
                        activity.openPartSettings(selected)
                    }
                }
            }

            1 -> {
                // A tap on an already selected button does nothing, so the part is not reloaded
                // again; otherwise the other fill button is deselected first.
                if (!v.isSelected) {
                    (owner.binding as FragmentPartOptionBinding).textTwo.isSelected = false
                    v.isSelected = true
                    (owner.callback as ScanCallback?)?.let {
                        val previewFragment = (it as PageEditorActivity).currentPreview()
                        previewFragment?.let { preview ->
                            val part = preview.selectedPart
                            part.fillType = 5
                            preview.loadPart(part, part.currentUri())
                        }
                    }

                }
            }

            2 -> {
                if (!v.isSelected) {
                    (owner.binding as FragmentPartOptionBinding).textOne.isSelected = false
                    v.isSelected = true
                    (owner.callback as ScanCallback?)?.let {
                        val previewFragment = (it as PageEditorActivity).currentPreview()
                        previewFragment?.let { preview ->
                            val part = preview.selectedPart
                            part.fillType = 4
                            preview.loadPart(part, part.currentUri())
                        }
                    }
                }
            }

            3 -> {
                (owner.callback as ScanCallback?)?.let { host ->
                    val previewFragment = (host as PageEditorActivity).currentPreview()
                    previewFragment?.let {
                        val part = it.selectedPart
                        // bmpRol is not wrapped, so it keeps growing, e.g. 270 becomes 360.
                        part.bmpRol = part.bmpRol + 90
                        it.loadPart(part, part.currentUri())
                    }
                }

            }

            else -> {
                (owner.callback as ScanCallback?)?.let { host ->
                    val previewFragment = (host as PageEditorActivity).currentPreview()
                    previewFragment?.let {
                        val selection = it.selectedPart
                        selection.bmpRol = selection.bmpRol - 90
                        it.loadPart(selection, selection.currentUri())
                    }
                }
            }
        }


    }
}

/** The page preview shown in the host's pager. */
private fun PageEditorActivity.currentPreview(): PagePreviewFragment? = currentPagePreview
