/*
 * Abstract base for the screenshot editor's tool fragments. On setup it checks that the host
 * activity holds a bitmap. It declares no-op hooks that the host's toolbar clicks call on the
 * current fragment, and it provides slide-in and slide-out animations for tool panels.
 */
package app.texteditor

import android.os.Bundle
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.rendanex.base.BaseFragment
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity

abstract class BaseEditorFragment<VB : ViewBinding> : BaseFragment<VB, EditorCallback>() {

    /**
     * Casts the callback to ScreenshotEditorActivity, so any other host throws ClassCastException.
     * With no bitmap, it shows a short toast and finishes the host. Subclasses must still check
     * the bitmap after calling super, because finishing does not return from their own initViews.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        if ((callback as ScreenshotEditorActivity).bitmap == null) {
            val editorActivity = callback as ScreenshotEditorActivity?
            if (editorActivity != null) {
                Toast.makeText(editorActivity, 2131886409, Toast.LENGTH_SHORT).show()
                editorActivity.finish()
                return
            }
            activity?.finish()
        }
    }

    open fun onTextChanged(text: String) {}
    open fun onColorChanged(color: Int) {}
    open fun onStateChanged(bold: Boolean, italic: Boolean, underline: Boolean) {}
    open fun onPositionChanged(leftRel: Float, topRel: Float) {}
    open fun onUndo() {}
    open fun onRedo() {}
    open fun onCollapse() {}
    open fun onToolReset() {}
    open fun onAlignmentChanged(alignment: Layout.Alignment) {}

    /**
     * This does not change v's visibility itself. DeletePageListener in mode 0 receives the
     * animation's events.
     */
    fun fadeOutView(v: ViewGroup) {
        val anim: Animation = AnimationUtils.loadAnimation(
            requireContext(), R.anim.slide_top_hide
        )

        anim.setAnimationListener(DeletePageListener(v, 0))
        v.startAnimation(anim)
    }

    fun fadeInView(v: ViewGroup) {
        // The view is made visible first, so the slide-in animation can be seen.
        v.isVisible = true
        v.startAnimation(AnimationUtils.loadAnimation(
            requireContext(), R.anim.slide_top_show)
        )
    }
}
