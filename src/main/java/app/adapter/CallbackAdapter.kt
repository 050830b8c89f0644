package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.segment.TempSegmentResult
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import androidx.appcompat.widget.AppCompatEditText
import com.rendanex.base.FragmentHost
import app.texteditor.DrawFragment
import com.rendanex.pdfscanner.model.GraColor
import palette.ColorSelectListener

/**
 * Callback whose job is picked by kind; value is the object it works on.
 * Kind 8: value is the HomeActivity behind the exit dialog.
 * Watermark text dialog: value is the WatermarkFragment; focus changes show or hide the keyboard.
 */
class CallbackAdapter(val kind: Int, var value: Any?) : ColorSelectListener {

    /** The subject segmenter of the scan screens (ML Kit subject segmentation; see app.segment). */
    constructor(context: Context) : this(KIND_SEGMENTER, context)

    /** Storage download request target (library code of BackgroundCall kind 5): value is the uri. */
    constructor(uri: android.net.Uri) : this(KIND_URI, uri)

    /**
     * Segments [bitmap]; the result (an app.segment.TempSegmentResult) or the failure reaches the
     * listeners on the main thread.
     */
    fun analyzeBitmap(bitmap: Bitmap, onSuccess: OnSuccessListener<in TempSegmentResult>, onFailure: OnFailureListener) {
        TempSegmentResult.segment(bitmap)
            .addOnSuccessListener(onSuccess)
            .addOnFailureListener(onFailure)
    }

    fun onFieldChanged(editText: AppCompatEditText, hasFocus: Boolean) {
        val host = value as? FragmentHost ?: return
        if (hasFocus) host.showKeyboard(editText as View) else host.hideKeyboard(editText as View)
    }

    /** Kind 4: the draw tool's colour list; the picked colour becomes the brush colour. */
    override fun onColorPicked(color: GraColor) {
        when (kind) {
            4 -> (value as DrawFragment).rasmContext?.color = color.soldColor()
        }
    }

    /**
     * Kind 15: the PDF-tools guide of PrepareScanActivity was closed with "don't show again"; the
     * tool's key ("<pdfTool>") is stored in the session preferences so the guide stays hidden.
     */
    fun onGuideClosed() {
        when (kind) {
            15 -> {
                val activity = value as com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
                prefs.MessageHolder.get().prefs?.edit()?.putBoolean("" + activity.pdfTool, true)?.apply()
            }
        }
    }

    companion object {
        /** Kind of the segmenter made with a Context. */
        const val KIND_SEGMENTER = 100

        /** Kind of the CallbackAdapter made with a Uri. */
        const val KIND_URI = 101
    }
}
