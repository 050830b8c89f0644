/*
 * Freehand drawing tool for the screenshot editor. Setup loads the host's bitmap into the draw
 * view's ImageEditor, subscribes to that editor's TaskDispatcher for change events, and attaches
 * listeners to the buttons, the size seek bar and the color list. It then selects a yellow marker.
 * Undo and redo move an action off one history stack, push its inverse onto the other stack, and
 * apply the action. When the host saves or shares, setParentFragment exports the drawing into the
 * host's bitmap before signalling success.
 */
package app.texteditor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.adapter.CallbackAdapter
import app.dispatch.DispatchTask
import app.dispatch3.TaskDispatcher
import app.draw.brush.BrushType
import app.editor.ImageEditor
import app.scan.brush.BitmapBrush
import app.scan.brush.BrushConfig
import app.state.ChangeListener
import com.rendanex.base.CropCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentDrawBinding
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity
import kotlin.math.max

class DrawFragment : BaseEditorFragment<FragmentDrawBinding>() {

    override fun createBinding(container: ViewGroup?) {
        binding = FragmentDrawBinding.bind(layoutInflater.inflate(R.layout.fragment_draw, container, false))
    }

    /**
     * Both are set in initViews and stay null until then. rasmState is the editor's tool, and it
     * owns the undo and redo history.
     */
    var rasmContext: ImageEditor? = null
    var rasmState: TaskDispatcher? = null

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        val editor = binding!!.drawView.rasmContext
        rasmContext = editor
        // The host's bitmap must already be set. The base initViews finishes the activity when it
        // is null, but it does not stop this method, so a null bitmap returns here.
        val bitmap = (callback as ScreenshotEditorActivity).bitmap ?: return
        editor!!.loadBitmap(bitmap)

        val dispatcher = rasmContext!!.tool
        rasmState = dispatcher
        // After this call, every notifyChanged on the dispatcher reaches this fragment through
        // ChangeListener in mode 1.
        dispatcher!!.listeners.add(ChangeListener(1, this))

        // Deferred with post, so the task runs on a later turn of the main thread, after the draw
        // view's layout pass.
        binding!!.drawView.post(DispatchTask(4, this))

        binding!!.run {
            undoButton.setOnClickListener(DrawOptionListener(this@DrawFragment, 0))
            clearButton.setOnClickListener(DrawOptionListener(this@DrawFragment, 1))
            previewImage.setOnClickListener(DrawOptionListener(this@DrawFragment, 2))
            redoButton.setOnClickListener(DrawOptionListener(this@DrawFragment, 3))

            sizeSeekBar.setOnSeekBarChangeListener(BrushSizeChangeListener(this@DrawFragment))

            colorList.listener = CallbackAdapter(4, this@DrawFragment)
        }

        // A programmatic tap runs the same DrawOptionListener path as a user tap on undo.
        binding?.undoButton?.performClick()

        // The slide-in only plays when the panel is gone, so an already shown panel does not
        // replay it.
        binding?.sizeLayout?.let {
            if (it.isGone) {
                fadeInView(it)
            }
        }

        // changeBrush runs before the color is set. Its final applyBrushSize replaces the preset
        // brush size with the seek bar's value.
        changeBrush(BrushType.Marker)
        rasmContext?.color = Color.YELLOW
        loadAdAsync("load_color", BackgroundTask(0, this))
    }

    /**
     * Returns true only when the toolbar was visible, after starting its slide-out. Otherwise, or
     * with no binding, it returns false.
     */
    override fun shouldShowAds(): Boolean {
        return binding?.let { binding ->
            if (binding.toolbarLayout.isVisible) {
                fadeOutView(binding.toolbarLayout)
                return true
            }
            false
        } ?: false
    }

    /**
     * The export happens before onSuccess, so the callback sees the drawing. With no editor, the
     * host's bitmap stays as it is, but onSuccess still runs.
     */
    override fun setParentFragment(parentFragment: CropCallback?) {
        this.parentDialogFragment = parentFragment
        // The drawing replaces the host's bitmap, so save and share include it.
        rasmContext?.let { (callback as ScreenshotEditorActivity?)?.bitmap = it.exportBitmap() }
        parentFragment?.onSuccess()
    }

    /**
     * With no dispatcher, this calls the host's setButtonsEnabled(false, false) and returns. An
     * empty redo stack throws IllegalStateException, so callers must check the stack first.
     * notifyChanged at the end lets listeners refresh.
     */
    override fun onRedo() {
        val state = rasmState
        if (state == null) {
            (callback as ScreenshotEditorActivity?)?.setButtonsEnabled(false, false)
            return
        }

        val history = state.history
        if (history.redoStack.size == 0) {
            throw IllegalStateException("Can't redo. Call rasmState.canCallRedo() before calling this method.")
        }
        // Take the latest redo action, keep its inverse for undo, then apply it
        val redoStack = history.redoStack
        // Example: with actions A then B on the redo stack, B is removed. B's inverse goes onto
        // the undo stack, so the next undo reverts B.
        val action = redoStack.removeAt(redoStack.size - 1)
        val editor = state.editor
        val inverse = action.inverse(editor)
        history.push(history.undoStack, inverse)
        action.perform(editor)
        state.notifyChanged()
    }

    /**
     * Mirrors onRedo with the two stacks swapped. The same null and empty-stack rules apply.
     */
    override fun onUndo() {
        val state = rasmState
        if (state == null) {
            (callback as ScreenshotEditorActivity?)?.setButtonsEnabled(false, false)
            return
        }

        val history = state.history
        if (history.undoStack.size == 0) {
            throw IllegalStateException("Can't undo. Call rasmState.canCallUndo() before calling this method.")
        }
        // Take the latest undo action, keep its inverse for redo, then apply it
        val undoStack = history.undoStack
        val action = undoStack.removeAt(undoStack.size - 1)
        val editor = state.editor
        // The inverse is taken before perform, so it is computed from the editor's state before
        // the action changes it.
        val inverse = action.inverse(editor)
        history.push(history.redoStack, inverse)
        action.perform(editor)
        state.notifyChanged()
    }

    /** After the draw view is laid out: fit the image and show the undo/redo state. */
    fun onDrawViewLaidOut() {
        binding?.drawView?.resetTransformation()
        rasmState?.notifyChanged()
    }

    /**
     * Converts seek bar progress to a fraction of its max, with a floor of 0.1. Progress 25 of 100
     * gives 0.25, and progress 5 of 100 gives 0.1. The non-null assertion throws if the view has
     * already been destroyed.
     */
    fun applyBrushSize() {
        binding!!.run {
            rasmContext?.brush?.setSize(max(sizeSeekBar.progress.toFloat() / sizeSeekBar.max, 0.1f))
        }
    }

    /**
     * Hides the size panel only while it is visible, so a second collapse does not replay the
     * animation.
     */
    override fun onCollapse() {
        binding?.run {
            if (sizeLayout.visibility == View.VISIBLE) {
                fadeOutView(sizeLayout)
            }
        }
    }

    /**
     * Replaces the editor's brush with a new config. The marker uses a decoded bitmap shape with
     * size 0.1, spacing 0.15 and alpha 0.7. The pen uses size 0.4. Nothing is replaced when there
     * is no editor. The final applyBrushSize overrides either preset size.
     */
    fun changeBrush(brushType: BrushType) {
        Log.d("DrawFragment", "changeBrush: ")
        val r = resources

        rasmContext?.apply {
            brush = when (brushType) {
                BrushType.Marker -> {
                    // The resource is decoded again on every marker selection, so each call
                    // creates a new bitmap.
                    val image = BitmapFactory.decodeResource(r, 2131231277)

                    BrushConfig().apply {
                        shape = BitmapBrush(image)
                        setSize(0.1f)
                        spacing = 0.15f
                        val randomness = 1.0f.toDouble()
                        if (!(0.0 <= randomness) || !(randomness <= 1.0)) {
                            throw IllegalArgumentException("rotationRandomness must be between 0 and 1")
                        }
                    }
                }
                BrushType.Pen -> {
                    BrushConfig().apply {
                        val value = 0.4f.toDouble()
                        if (!(0.0 <= value) || !(value <= 1.0)) {
                            throw IllegalArgumentException("size must be between 0 and 1")
                        }
                        size = 0.4f
                    }
                }
                // The tool offers only the marker and the pen.
                else -> BrushConfig()
            }
        }

        if (brushType == BrushType.Marker) {
            rasmContext?.brush?.let { brush ->
                if (0.7f > 1.0) {
                    throw IllegalArgumentException("opacity must be between > 0 and <= 1")
                }
                brush.alpha = 0.7f
            }
        }

        applyBrushSize()
    }
}
