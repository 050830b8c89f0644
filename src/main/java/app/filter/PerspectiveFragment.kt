package app.filter

import app.util.BundleUtils
import app.util.DensityUtils
import app.util.FileUtils
import app.dispatch.DispatchTask
import app.imageprocessing.FilterEffect
import app.view.CrosshairView
import com.google.android.gms.internal.measurement.J1_2
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentPerspectiveBinding
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import g8.a_2
import java.io.File

class PerspectiveFragment : BaseBindingFragment<FragmentPerspectiveBinding>() {

    var perspectiveView: CrosshairView? = null
    var imageProcessor: J1_2? = null

    var retryCount = 0

    var part: Part? = null
    var outputPath: String = ""

    override fun inflateView(parent: ViewGroup?) {
        binding = FragmentPerspectiveBinding.bind(
            layoutInflater.inflate(R.layout.fragment_perspective,parent,false))
    }

    /**
     * With no pages the editor is closed and nothing below runs, so the rest can assume a selected
     * page exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = callback as PageEditorActivity
        if (activity.pages.isEmpty()) {
            activity.finish()
            return
        }
        val context = J0()

        val processor = J1_2(13, false)
        processor.b = context
        processor.c = a_2(context)
        imageProcessor = processor

        // A part passed in the arguments wins. The selected page's first part is only a fallback.
        if (arguments != null) {
            part = BundleUtils.getArg(I0(),"arg_part", Part::class.java)
        }

        if (part == null) {
            if (activity.selectedPage.parts.isNotEmpty()) {
                part = activity.selectedPage.parts.first()
            }
        }

        val origin: String = part!!.originUri()
        // Absolute paths keep their base name minus "input_", so "/w/input_12.jpg" gives "12".
        // Other URIs use the hash of the last path segment with the minus sign dropped, so -123
        // gives "123", and a missing segment gives "0".
        val fileName: String = if (origin.startsWith("/")) {
            File(origin).nameWithoutExtension.replace("input_","")
        } else {
            (Uri.parse(origin).lastPathSegment?.hashCode() ?: 0).toString()
                .replace("-","")
        }

        // The edited image goes to "edit_<name>.jpg" in the project work directory, so the same
        // part always maps to the same output file.
        outputPath = File(activity.projectStore!!.getWorkDir(), "edit_${fileName}.jpg").path

        val parentBinding = binding!!

        // Fill type 5 shows the image cropped to fill the view
        if (part!!.fillType == 5) {
            parentBinding.textFive.isSelected = false
            parentBinding.textOne.isSelected = true
            parentBinding.scaleTypeView.applyScaleType(ImageView.ScaleType.CENTER_CROP)
        } else {
            parentBinding.textFive.isSelected = true
            parentBinding.textOne.isSelected = false
            parentBinding.scaleTypeView.applyScaleType(ImageView.ScaleType.FIT_CENTER)
        }
        parentBinding.textTwo.isSelected = true

        parentBinding.button.setOnClickListener(PerspectiveClickListener(this,0))
        parentBinding.button2.setOnClickListener(PerspectiveClickListener(this,1))
        parentBinding.textThree.setOnClickListener(PerspectiveClickListener(this,2))
        parentBinding.textTwo.setOnClickListener(PerspectiveClickListener(this,3))
        parentBinding.textFour.setOnClickListener(PerspectiveClickListener(this,4))
        parentBinding.textSix.setOnClickListener(PerspectiveClickListener(this,5))
        parentBinding.textOne.setOnClickListener(PerspectiveClickListener(this,6))
        parentBinding.textFive.setOnClickListener(PerspectiveClickListener(this,7))

        val crosshair = CrosshairView(context)
        crosshair.visible = false
        crosshair.centered = false
        crosshair.circlePaint = null
        crosshair.centerX = DensityUtils.getScreenWidth(context)
        crosshair.bitmapOffset = DensityUtils.dpToPx(context,150)
        crosshair.radius = DensityUtils.dpToPx(context,75)
        crosshair.bitmap = BitmapFactory.decodeResource(
            context.getResources(), R.drawable.ic_circle
        )
        // The decoded icon is replaced by a square copy bitmapOffset (150dp) on each side. The
        // 75dp radius is half of that side.
        crosshair.bitmap = Bitmap.createScaledBitmap(
            crosshair.bitmap!!, crosshair.bitmapOffset,
            crosshair.bitmapOffset, true
        )

        crosshair.crossPaint = Paint().apply {
            color = context.getColor(R.color.theme_color)
            style = Paint.Style.STROKE
            strokeWidth = 5f
            alpha = 200
        }

        perspectiveView = crosshair
        // -1 is MATCH_PARENT for both width and height, so the crosshair covers the whole of
        // layoutTwo.
        crosshair.layoutParams = RelativeLayout.LayoutParams(-1,-1)

        parentBinding.layoutTwo.addView(perspectiveView)
        // This relies on perspectiveView having been set from crosshair above. Moving that
        // assignment below this line would make the !! throw.
        parentBinding.perspectiveImageView.crosshairView = perspectiveView!!

        startDetection()

        // post runs the task later on the UI thread, after this method has returned and detection
        // has already been started.
        parentBinding.scaleTypeView.post(DispatchTask(15, this))
    }

    fun startDetection() {
        // Loading is shown before the task is queued, so it is visible for the task's whole run.
        showLoading()
        runTask("detect_pints",PerspectiveTask(this,0))
    }

    companion object {
        @JvmStatic
        fun applyFilterWithOverlay(fragment: PerspectiveFragment, bitmap: Bitmap, overlay: Bitmap): Bitmap {
            a_2(fragment.J0()).let { exporter ->
                FilterEffect(FileUtils.readRaw(fragment.J0(),R.raw.vertex_effect_fragment))
                    .apply {
                        setOverlay(overlay)
                    }
                    .let {exporter.t(it)
                        return exporter.i(bitmap)
                    }
            }
        }
    }
}
