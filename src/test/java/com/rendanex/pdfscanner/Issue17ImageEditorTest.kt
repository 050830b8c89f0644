/*
 * Tests the screenshot editor's text, draw and crop tools. Each test opens the editor on a
 * generated image and clicks a tool in the bottom bar. Controls are found by the words or
 * description a user would read, through labelled, and tapped at their place in the window with
 * tapOnScreen. Checks are made on each control's selected state, on the sticker, brush or crop
 * view it changes, and on pixels of snapshots. The file-level settle, touch, labelled, tapOnScreen
 * and snapshot helpers are shared by these tests, and the last three are also used by other test
 * classes in the package.
 */
package com.rendanex.pdfscanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Looper
import android.os.SystemClock
import android.text.Layout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.texteditor.DrawFragment
import app.texteditor.TextEditorFragment
import app.texteditor.TextFragment
import com.rendanex.pdfscanner.databinding.FragmentCropBinding
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Issue 17: the image editor's text format, draw and crop controls can be seen, told apart and tapped. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue17ImageEditorTest {
  /**
   * The application is read on each use, so it is always the one of the test that is running.
   */
  private val app get() = RuntimeEnvironment.getApplication()
  /**
   * open sets this field, so it must be called before any test reads the editor.
   */
  private lateinit var editor: ScreenshotEditorActivity

  /**
   * Writes a 200×100 white PNG with a red top-left quarter of 100×50 into filesDir, opens the
   * editor on that path, and clicks the tool at the given index of the bottom bar. The tests use 0
   * for text, 1 for crop and 2 for draw. Settling after each step lets the image load and the
   * tool's fragment attach.
   */
  private fun open(tool: Int) {
    val b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    Canvas(b).drawRect(0f, 0f, 100f, 50f, Paint().apply { color = Color.RED })
    val f = File(app.filesDir, "shot.png").apply { outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    val intent = Intent(app, ScreenshotEditorActivity::class.java).putExtra("arg_path", f.path)
    editor = Robolectric.buildActivity(ScreenshotEditorActivity::class.java, intent).setup().get()
    settle()
    editor.binding.bottomLayout.getChildAt(tool).performClick()
    settle()
  }

  /** The orange text at [bounds] of [view] is on screen, above the open format editor. */
  private fun assertInSight(view: View, bounds: FloatArray, name: String) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    // bounds holds alternating x and y values, so odd indices give the top and bottom, and even
    // indices give the left and right. The view's offset in the window turns them into screen
    // coordinates.
    val top = at[1] + bounds.filterIndexed { i, _ -> i % 2 == 1 }.min().toInt()
    val bottom = at[1] + bounds.filterIndexed { i, _ -> i % 2 == 1 }.max().toInt()
    val left = at[0] + bounds.filterIndexed { i, _ -> i % 2 == 0 }.min().toInt()
    val right = at[0] + bounds.filterIndexed { i, _ -> i % 2 == 0 }.max().toInt()
    val options = editor.findViewById<View>(R.id.option_container)
    val optionsTop = IntArray(2).also { options.getLocationInWindow(it) }[1]
    // The text's lowest point may touch the format editor's top but must not go below it, where
    // the editor would cover it.
    assertTrue("text $top..$bottom, editor from $optionsTop", bottom <= optionsTop)
    val screen = snapshot(editor.window.decorView, name)
    // the middle of the box, clear of its corner handles
    val orange = (left + (right - left) / 4 until right - (right - left) / 4).sumOf { x -> (top + (bottom - top) / 4 until bottom - (bottom - top) / 4).count { y ->
      screen.getPixel(x, y).let { Color.red(it) > 220 && Color.green(it) in 120..190 && Color.blue(it) < 60 } } }
    // More than 20 such pixels are needed, so stray anti-aliased pixels alone do not pass.
    assertTrue(orange > 20)
  }

  @Test
  @Config(qualifiers = "w360dp-h720dp")
  fun textStyleAndAlignButtonsShowAndTheStyledTextStaysInSight() {
    open(0)
    val tb = (editor.editorFragment as TextFragment).binding!!
    // The first item of the text list adds a text sticker, which currentTextSticker then returns.
    tb.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    settle()
    val sticker = tb.stickerView.currentTextSticker()!!
    // The sticker view is drawn once into a throwaway bitmap before its bound points are read.
    tb.stickerView.draw(Canvas(Bitmap.createBitmap(tb.stickerView.width, tb.stickerView.height, Bitmap.Config.ARGB_8888)))
    val corners = sticker.mappedBoundPoints()
    // Tapping at the point given by entries 4 and 5 of the bound points must open the format
    // editor in option_container.
    touch(tb.stickerView, corners[4], corners[5])
    settle()
    val format = editor.supportFragmentManager.findFragmentById(R.id.option_container) as TextEditorFragment
    val bar = format.binding!!.viewTextFormat
    // the text turns orange at once
    bar.colorList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
    settle()
    assertInSight(tb.stickerView, sticker.mappedBoundPoints(), "text-editor")
    // Each label is looked up only among the views shown at that moment, so each lookup also
    // checks that the control is still visible after the previous tap.
    tapOnScreen(labelled(bar.root, app.getString(R.string.lay_align)))
    tapOnScreen(labelled(bar.root, app.getString(R.string.text_bold)))
    tapOnScreen(labelled(bar.root, app.getString(R.string.text_italic)))
    tapOnScreen(labelled(bar.root, app.getString(R.string.text_underline)))
    // The bold and italic taps must together give the BOLD_ITALIC style, and the underline tap
    // must set the paint's underline flag.
    assertEquals(Typeface.BOLD_ITALIC, sticker.textPaint.typeface.style)
    assertTrue(sticker.textPaint.isUnderlineText)
    assertTrue(bar.boldButton.isSelected && bar.italicButton.isSelected && bar.underlineButton.isSelected)
    // For left-to-right text, left maps to ALIGN_NORMAL, right to ALIGN_OPPOSITE and centre to
    // ALIGN_CENTER.
    tapOnScreen(labelled(bar.root, app.getString(R.string.align_left)))
    assertEquals(Layout.Alignment.ALIGN_NORMAL, sticker.alignment)
    tapOnScreen(labelled(bar.root, app.getString(R.string.align_right)))
    assertEquals(Layout.Alignment.ALIGN_OPPOSITE, sticker.alignment)
    tapOnScreen(labelled(bar.root, app.getString(R.string.align_centre)))
    assertEquals(Layout.Alignment.ALIGN_CENTER, sticker.alignment)
    // Only the last chosen alignment button may stay selected.
    assertTrue(bar.alignCenterButton.isSelected && !bar.alignRightButton.isSelected)
    assertInSight(tb.stickerView, sticker.mappedBoundPoints(), "text-align")
    // the close button says so, and closes the editor
    tapOnScreen(labelled(format.binding!!.root, app.getString(R.string.lay_close)))
    settle()
    assertNull(editor.supportFragmentManager.findFragmentById(R.id.option_container))
  }

  @Test
  fun drawAndCropToolsSayWhatTheyDo() {
    open(2)
    // Tool 2 must put a DrawFragment in the editor, or the cast fails.
    val draw = editor.editorFragment as DrawFragment
    val d = draw.binding!!
    snapshot(editor.window.decorView, "draw")
    tapOnScreen(labelled(d.root, app.getString(R.string.draw_pen)))
    // The pen draws at full opacity; the marker below must drop the brush to 0.7, and its button
    // must become selected.
    assertEquals(1f, draw.rasmContext!!.brush!!.alpha, 0f)
    val marker = labelled(d.root, app.getString(R.string.draw_marker))
    assertFalse(marker.isSelected)
    tapOnScreen(marker)
    assertTrue(marker.isSelected)
    assertEquals(0.7f, draw.rasmContext!!.brush!!.alpha, 0f)
    // Hiding and showing the colours are looked up by different labels, so the toggle's words must
    // change with its state.
    tapOnScreen(labelled(d.root, app.getString(R.string.draw_hide_colours)))
    settle()
    assertFalse(d.colorList.isShown)
    tapOnScreen(labelled(d.root, app.getString(R.string.draw_show_colours)))
    settle()
    assertTrue(d.colorList.isShown)

    // Bottom-bar child 1 swaps the draw tool for crop in the same activity.
    editor.binding.bottomLayout.getChildAt(1).performClick()
    settle()
    val crop = editor.editorFragment!!.binding as FragmentCropBinding
    snapshot(editor.window.decorView, "crop")
    tapOnScreen(labelled(crop.root, app.getString(R.string.flip_horizontal)))
    assertTrue(crop.cropImageView.isFlippedHorizontally && !crop.cropImageView.isFlippedVertically)
    tapOnScreen(labelled(crop.root, app.getString(R.string.flip_vertical)))
    assertTrue(crop.cropImageView.isFlippedVertically)
    tapOnScreen(labelled(crop.root, app.getString(R.string.lay_rotate)))
    // One rotate tap turns the image by 90 degrees from 0.
    assertEquals(90, crop.cropImageView.rotatedDegrees)
  }
}

/**
 * Each round moves the main looper's clock on by 100 ms and runs what is due, then sleeps 20 ms of
 * real time so work on other threads can post back. The default of 15 rounds covers 1.5 s of
 * looper time.
 */
private fun settle(rounds: Int = 15) = repeat(rounds) {
  shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
  Thread.sleep(20)
}

/**
 * A tap is a DOWN and an UP at the same point, with the UP 50 ms after the DOWN. Each event is
 * recycled once it has been dispatched.
 */
private fun touch(view: View, x: Float, y: Float) {
  val t = SystemClock.uptimeMillis()
  for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
    val e = MotionEvent.obtain(t, t + 50, action, x, y, 0)
    view.dispatchTouchEvent(e)
    e.recycle()
  }
}

/** The shown view under [root] that a user reads as [label]: its words or its description. */
internal fun labelled(root: View, label: String): View {
  // Searches depth first in child order and returns the first match. A view that is not shown is
  // skipped with its whole subtree.
  fun find(v: View): View? {
    if (!v.isShown) return null
    // contentDescription is compared with == to the label, so it matches only when it equals that
    // String.
    if (v.contentDescription == label || (v is TextView && v.text.toString() == label)) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
    return null
  }
  // No match throws an AssertionError that names the missing label.
  return find(root) ?: throw AssertionError("nothing shown reads \"$label\"")
}

/** A finger's tap at the middle of [view]'s place in its window: it must be shown, have a size, and get the tap. */
internal fun tapOnScreen(view: View) {
  // A view of zero size, or one that is not shown, cannot take a real tap, so the assertion fails
  // before any event is sent.
  assertTrue(view.isShown && view.width > 0 && view.height > 0)
  val at = IntArray(2).also { view.getLocationInWindow(it) }
  // The tap goes to the root at the view's centre, so whichever view lies on top at that point
  // receives it. A control covered by another view therefore fails the check that follows the tap.
  touch(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
  // A view's click on ACTION_UP is posted to the main looper, so these rounds are what run it.
  settle(3)
}

/** What the screen shows, also saved under target/ to look at. */
internal fun snapshot(view: View, name: String): Bitmap {
  val b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
  view.draw(Canvas(b))
  // Writing fails if no target folder exists under the working directory.
  File("target/issue17-$name.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
  return b
}
