package app.texteditor

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.canhub.cropper.CropImageView
import com.rendanex.base.CropCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentCropBinding
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

/**
 * Also receives the crop result through onCropImageComplete, registered in initViews.
 */
class CropFragment : BaseEditorFragment<FragmentCropBinding>(), CropImageView.OnCropImageCompleteListener {
    override fun createBinding(root: ViewGroup?) {
        binding = FragmentCropBinding.bind(
            layoutInflater.inflate(R.layout.fragment_crop, root, false)
        )
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        // onCropImageComplete is only called for this view once this listener is set.
        binding!!.cropImageView.setOnCropImageCompleteListener(this)

        // The host callback must be a ScreenshotEditorActivity, or these casts throw. Without a
        // bitmap the activity is finishing, so nothing more is set up.
        binding!!.cropImageView.setImageBitmap(
            ((callback!! as EditorCallback) as ScreenshotEditorActivity).bitmap ?: return
        )

        binding!!.rotateLeftButton.setOnClickListener(CropOptionListener(this, 0))
        binding!!.rotateRightButton.setOnClickListener(CropOptionListener(this, 1))
        binding!!.resetButton.setOnClickListener(CropOptionListener(this, 2))
    }

    /**
     * The dialog is stored before the crop starts so that onCropImageComplete has someone to report to.
     * The binding must already exist.
     */
    override fun setParentFragment(dialog: CropCallback?) {
        this.parentDialogFragment = dialog
        binding!!.cropImageView.croppedImageAsync()
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // A null bitmap counts as failure and leaves the activity's bitmap untouched.
        val bitmap: Bitmap? = result.bitmap
        if (bitmap != null) {
            (callback as EditorCallback?)?.let {
                (it as ScreenshotEditorActivity).bitmap = bitmap
            }
            parentDialogFragment?.onSuccess()
        } else {
            parentDialogFragment?.onError()
        }
        // Cleared after every result, so each stored dialog is notified at most once.
        parentDialogFragment = null
    }

    override fun onCollapse() {
        Log.d("CropFragment", "closeOption: ")
        if (binding != null && binding!!.controlsLayout.visibility == View.VISIBLE) {
            fadeOutView(binding!!.controlsLayout)
        }
    }

    override fun onToolReset() {
        Log.d("CropFragment", "openOption: ")
        if (binding == null) return
        // This works as a toggle. VISIBLE fades out and GONE fades in. INVISIBLE reaches
        // onCollapse, which does nothing for it.
        if (binding!!.controlsLayout.visibility != View.GONE) {
            onCollapse()
        } else {
            Log.d("CropFragment", "openOption: ")
            if (binding != null && binding!!.controlsLayout.visibility == View.GONE) {
                fadeInView(binding!!.controlsLayout)
            }
        }
    }
}
