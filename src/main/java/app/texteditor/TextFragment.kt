/*
 * Edits text stickers placed over the screenshot held by ScreenshotEditorActivity. initViews shows
 * that bitmap, fits the sticker view to its aspect ratio, installs the sticker control icons and
 * fills a horizontal bubble list. The alignment, text, color, spacing and style callbacks then
 * change the sticker view's current text sticker, re-measure it with resizeText and redraw.
 * setParentFragment flattens the screenshot and stickers into a new bitmap that replaces the
 * activity's, then reports onSuccess to the given callback. The binding may be null, so each
 * method returns early or uses safe calls.
 */
package app.texteditor

import com.rendanex.pdfscanner.R
import app.util.DensityUtils
import transform.RecyclerScrollObserver
import app.dispatch2.TaskDispatcher
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.sticker.EditIconEvent
import com.rendanex.base.CropCallback
import com.rendanex.base.SpaceItemDecoration
import com.rendanex.pdfscanner.databinding.FragmentTextBinding
import com.rendanex.pdfscanner.model.Bubble
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity
import com.xiaopo.flying.sticker.BitmapStickerIcon
import com.xiaopo.flying.sticker.DeleteIconEvent
import com.xiaopo.flying.sticker.FlipHorizontallyEvent
import com.xiaopo.flying.sticker.ZoomIconEvent

class TextFragment : BaseEditorFragment<FragmentTextBinding>() {

    /**
     * Fixed bubble choices, handed as items to the horizontal adapter built in initViews.
     */
    val bubbles = arrayListOf(
        Bubble(2131231278),
        Bubble(2131230888),
        Bubble(2131230887),
        Bubble(2131230886),
        Bubble(2131230885),
        Bubble(2131230884)
    )

    override fun createBinding(container: ViewGroup?) {
        binding = FragmentTextBinding.bind(layoutInflater.inflate(R.layout.fragment_text, container, false))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            iconView.setImageBitmap((callback!! as ScreenshotEditorActivity).bitmap)
            // A missing bitmap falls back to 1x1, which gives a ratio of 1 and avoids dividing by
            // zero; a 1080x1920 shot gives 1080/1920 = 0.5625.
            val size = (callback!! as ScreenshotEditorActivity).bitmap?.let {
                intArrayOf(it.width, it.height)
            } ?: intArrayOf(1, 1)
            // width-to-height ratio of the screenshot
            val ratio = size[0].toFloat() / size[1].toFloat()
            stickerView.aspectRatio = ratio
            stickerView.keepAspectRatio = true
            stickerView.postInvalidate()

            // sticker control icons with their actions
            val icon = BitmapStickerIcon(requireContext().getDrawable(2131230972)!!, 0)
            icon.iconEvent = DeleteIconEvent()

            val icon1 = BitmapStickerIcon(requireContext().getDrawable(2131230969)!!, 2)
            icon1.iconEvent = EditIconEvent()

            val icon2 = BitmapStickerIcon(requireContext().getDrawable(2131230971)!!, 3)
            icon2.iconEvent = ZoomIconEvent()

            val icon3 = BitmapStickerIcon(requireContext().getDrawable(2131230970)!!, 1)
            icon3.iconEvent = FlipHorizontallyEvent()

            stickerView.setIcons(listOf(icon, icon1, icon2, icon3))
            // Sticker events are routed back to this fragment through the listener.
            stickerView.listener = StickerEditListener(this@TextFragment)

            recyclerView.apply {
                adapter = MixedItemAdapter(requireContext(), 0).apply {
                    items = bubbles
                }
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SpaceItemDecoration(DensityUtils.dp(requireContext(), 8), 0))
            }

            // Touches on the bubble list are passed to a TaskDispatcher bound to this fragment.
            RecyclerScrollObserver.observerTouch(recyclerView).subscribe(TaskDispatcher(3, this@TextFragment))

            // The option panel starts open.
            showOptionPanel()
        }
    }


    override fun setParentFragment(fragment: CropCallback?) {
        parentDialogFragment = fragment
        // Without a binding nothing can be drawn, so the caller is told to proceed and the
        // activity bitmap stays as it was.
        if (binding == null) {
            fragment?.onSuccess()
            return
        }
        try {
            binding!!.apply {
                // drop the current selection before rendering
                Log.d("StickerView", "clearSelected: " + stickerView.W)
                if (stickerView.W != null) {
                    stickerView.W = null
                }
                stickerView.invalidate()
                // The output matches the sticker view's size and uses RGB_565, which keeps no
                // alpha. Drawing the screenshot first and the sticker view second puts the
                // stickers on top. A zero width or height makes createBitmap throw, and the catch
                // below handles that.
                val bmp: Bitmap = Bitmap.createBitmap(
                    stickerView.width,
                    stickerView.height, Bitmap.Config.RGB_565
                )
                val c = Canvas(bmp)
                iconView.draw(c)
                stickerView.draw(c)
                (callback as ScreenshotEditorActivity?)?.bitmap = bmp
                fragment?.onSuccess()
            }
        } catch (e: Exception) {
            fragment?.onSuccess()
            return
        }

    }

    override fun onAlignmentChanged(alignment: Layout.Alignment) {
        binding?.apply {
            // With no text sticker selected, the safe calls skip the edit and only the redraw
            // runs.
            val stickers = stickerView.currentTextSticker()
            stickers?.alignment = alignment
            // Re-measuring after each property change keeps the sticker's bounds in step with its
            // new layout.
            stickers?.resizeText()
            stickerView.invalidate()
        }

    }

    override fun onTextChanged(text: String) {
        binding?.apply {
            val stickers = stickerView.currentTextSticker()
            // an empty text is kept as a single space
            stickers?.text = text.let {
                if (it.length == 0) " " else it
            }
            stickers?.resizeText()
            stickerView.invalidate()
        }
    }

    override fun onColorChanged(argb: Int) {
        binding?.apply {
            stickerView.currentTextSticker()?.textPaint?.apply {
                color = argb
            }
            stickerView.invalidate()
        }

    }

    override fun onPositionChanged(hOffset: Float, letterSpace: Float) {
        binding?.apply {
            val stickers = stickerView.currentTextSticker()
            stickers?.apply {
                // hOffset becomes the line spacing; letterSpace is kept on the sticker and is also
                // set on the paint so drawing uses it.
                lineSpacing = hOffset
                spacing = letterSpace
                textPaint.letterSpacing = letterSpace
            }
            stickers?.resizeText()
            stickerView.invalidate()
        }
    }

    override fun onStateChanged(bold: Boolean, italic: Boolean, underline: Boolean) {

        binding?.apply {
            val stickers = stickerView.currentTextSticker()
            stickers?.textPaint?.apply {
                // The combined case is checked first because the single-style branches would
                // otherwise catch it; each style is derived from the paint's current typeface.
                when {
                    bold && italic -> typeface = Typeface.create(typeface, Typeface.BOLD_ITALIC)
                    italic -> typeface = Typeface.create(typeface, Typeface.ITALIC)
                    bold -> typeface = Typeface.create(typeface, Typeface.BOLD)
                    else -> typeface = Typeface.create(typeface, Typeface.NORMAL)
                }

                if (underline) {
                    flags = flags or Paint.UNDERLINE_TEXT_FLAG
                } else {
                    // The bit is flipped only when it is set, because xor on a clear bit would
                    // turn underline on.
                    if (flags and Paint.UNDERLINE_TEXT_FLAG > 0) flags =
                        flags xor Paint.UNDERLINE_TEXT_FLAG
                }

            }
            stickers?.resizeText()
            stickerView.invalidate()
        }
    }

    override fun onToolReset() {
        Log.d("TextFragment", "openOption: ")
        if (binding == null) return
        // Acts as a toggle: a panel that is not gone is collapsed, and a gone one is opened.
        if (!binding!!.contentLayout.isGone)
            onCollapse()
        else {
            showOptionPanel()
        }
    }

    override fun onCollapse() {
        Log.d("TextFragment", "closeOption: ")
        if (binding == null) return
        if (binding!!.contentLayout.isVisible)
            fadeOutView(binding!!.contentLayout)
    }

    private fun showOptionPanel() {
        Log.d("TextFragment", "openOption: ")
        if (binding == null) return
        // Checking first means a panel that is already shown is not faded in again.
        if (binding!!.contentLayout.isGone)
            fadeInView(binding!!.contentLayout)
    }


}

/** The screenshot under the stickers and the bubble panel, under the names the tool uses. */
private val FragmentTextBinding.iconView get() = checkMark
/**
 * The option panel that these fades show and hide is the layout's bottom section.
 */
private val FragmentTextBinding.contentLayout get() = bottomLayout
