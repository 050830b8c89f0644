/*
 * Sets up the perspective-correction screen for a single scanned part. initViews first finds the
 * part and derives where its edited JPEG will go in the project work directory. It then wires the
 * fill/fit toggles and click listeners and lays a CrosshairView over the image. Last, it shows a
 * loading indicator and starts detection through loadAdAsync. If there are no pages or no part,
 * the host activity is finished instead. A task is posted to the preview view so it runs after
 * layout, and isStateSafe tells later results whether the views still exist.
 */
package app.filter

import androidx.core.os.BundleCompat
import app.util.DensityUtils
import app.util.FileUtils
import app.dispatch.DispatchTask
import app.imageprocessing.FilterEffect
import app.view.CrosshairView
import app.export.PdfExporter
import app.ui.click.BaseBindingFragment
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentPerspectiveBinding
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.Template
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
import java.io.File

class PerspectiveFragment : BaseBindingFragment<FragmentPerspectiveBinding>() {

    /**
     * The crosshair built in initViews; the same instance is added to layoutTwo and handed to
     * perspectiveImageView.
     */
    var perspectiveView: CrosshairView? = null
    var imageProcessor: PdfExporter? = null

    var retryCount = 0

    /**
     * The part comes from the "arg_part" argument, or else from the selected page's first part; if
     * neither exists, initViews finishes the activity.
     */
    var part: Part? = null
    /**
     * Empty until initViews sets it to a file named edit_<name>.jpg in the project work directory.
     */
    var outputPath: String = ""

    override fun createBinding(parent: ViewGroup?) {
        binding = FragmentPerspectiveBinding.bind(
            layoutInflater.inflate(R.layout.fragment_perspective,parent,false))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val activity = callback as PageEditorActivity
        if (activity.pages.isEmpty()) {
            activity.finish()
            return
        }
        val context = requireContext()

        imageProcessor = PdfExporter(context)

        if (arguments != null) {
            part = BundleCompat.getParcelable(requireArguments(), "arg_part", Part::class.java)
        }

        // Falls back only when the argument is missing or not a Part.
        if (part == null) {
            if (activity.selectedPage.parts.isNotEmpty()) {
                part = activity.selectedPage.parts.first()
            }
        }
        if (part == null) {
            activity.finish()
            return
        }

        val origin: String = part!!.originUri()
        // For a file path such as /x/input_42.jpg, the name is "42", giving edit_42.jpg. For other
        // URIs, the hash of the last path segment is used with its minus sign stripped, so a hash
        // of -1234 gives "1234"; a URI with no last segment gives "0".
        val fileName: String = if (origin.startsWith("/")) {
            File(origin).nameWithoutExtension.replace("input_","")
        } else {
            (Uri.parse(origin).lastPathSegment?.hashCode() ?: 0).toString()
                .replace("-","")
        }

        outputPath = File(activity.projectStore!!.getWorkDir(), "edit_${fileName}.jpg").path

        val parentBinding = binding!!

        // Fill type 5 shows the image cropped to fill the view
        if (part!!.fillType == 5) {
            parentBinding.textFive.isSelected = false
            parentBinding.textOne.isSelected = true
            parentBinding.scaleTypeView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        } else {
            parentBinding.textFive.isSelected = true
            parentBinding.textOne.isSelected = false
            parentBinding.scaleTypeView.setScaleType(ImageView.ScaleType.FIT_CENTER)
        }
        // textTwo starts selected whatever the fill type is.
        parentBinding.textTwo.isSelected = true

        // Each listener carries an action code from 0 to 7, and PerspectiveClickListener acts on
        // that code, so this code-to-view pairing decides what each control does.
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
        // centerX is the full screen width in pixels. The circle bitmap is 150dp square, and the
        // radius is half of that, 75dp.
        crosshair.centerX = DensityUtils.getScreenWidth(context)
        crosshair.bitmapOffset = DensityUtils.dpToPx(context,150)
        crosshair.radius = DensityUtils.dpToPx(context,75)
        crosshair.bitmap = BitmapFactory.decodeResource(
            context.getResources(), R.drawable.ic_circle
        )
        // Replaces the decoded ic_circle resource with a copy scaled to bitmapOffset on both
        // sides.
        crosshair.bitmap = Bitmap.createScaledBitmap(
            crosshair.bitmap!!, crosshair.bitmapOffset,
            crosshair.bitmapOffset, true
        )

        crosshair.crossPaint = Paint().apply {
            color = context.getColor(R.color.theme_color)
            style = Paint.Style.STROKE
            strokeWidth = 5f
            // Out of 255, so the cross is drawn slightly translucent.
            alpha = 200
        }

        perspectiveView = crosshair
        // -1 is MATCH_PARENT, so the overlay covers all of layoutTwo.
        crosshair.layoutParams = RelativeLayout.LayoutParams(-1,-1)

        parentBinding.layoutTwo.addView(perspectiveView)
        parentBinding.perspectiveImageView.crosshair = perspectiveView!!

        startDetection()

        parentBinding.scaleTypeView.post(DispatchTask(15, this))
    }

    /** Once laid out, the fill/fit preview takes the part's frame ratio (an A4 page without one). */
    fun applyPreviewRatio() {
        // Returns quietly if the views are already gone when the posted task runs.
        val view = binding?.scaleTypeView ?: return
        val p = part
        // The product is zero when either dimension is zero, and then the A4 ratio is used. A 210
        // by 297 frame gives about 0.707.
        view.aspectRatio = if (p == null || p.templateW * p.templateH == 0) Template.A4().ratio()
        else p.templateW.toFloat() / p.templateH
        // The scale type follows textOne's current selection, not part.fillType; initViews selects
        // textOne only for fill type 5.
        val fill = binding!!.textOne.isSelected
        view.setScaleType(if (fill) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER)
    }

    fun showLoading() = showDefaultLoading()

    fun hideLoading() = dismissLoading()

    /** A result may still touch the views. */
    val isStateSafe: Boolean get() = isAdded && binding != null

    fun startDetection() {
        showLoading()
        loadAdAsync("detect_pints",PerspectiveTask(this,0))
    }

    companion object {
        @JvmStatic
        fun applyFilterWithOverlay(fragment: PerspectiveFragment, bitmap: Bitmap, overlay: Bitmap): Bitmap {
            PdfExporter(fragment.requireContext()).let { exporter ->
                FilterEffect(FileUtils.readRaw(fragment.requireContext(),R.raw.vertex_effect_fragment))
                    .apply {
                        setOverlay(overlay)
                    }
                    .let {exporter.setFilter(it)
                        // let is inline, so this return leaves applyFilterWithOverlay itself with
                        // the filtered bitmap.
                        return exporter.getBitmapWithFilterApplied(bitmap)
                    }
            }
        }
    }
}
