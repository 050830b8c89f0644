package com.rendanex.pdfscanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import android.net.Uri
import android.text.Layout
import app.texteditor.TextEditorFragment
import app.texteditor.TextFragment
import com.rendanex.pdfscanner.model.GraColor
import androidx.core.content.FileProvider
import com.rendanex.pdfscanner.databinding.FragmentCropBinding
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity
import app.texteditor.DrawFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue9ScreenshotEditorTest {
  private val app get() = RuntimeEnvironment.getApplication()
  private val ORANGE = Color.rgb(0xff, 0x98, 0x00)
  private lateinit var editor: ScreenshotEditorActivity

  @Before
  fun storage() {
    ShadowEnvironment.addExternalDir("storage")
    // as on a device, the public folders lie inside the shared storage
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    // FileProvider keeps the roots it resolved in a static map: forget those of an earlier test's storage
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
  }

  /** A 200x100 image in four quadrants: red, blue over green, white. */
  private fun quadrants(): File = draw("quadrants.png", 200, 100) { c, p ->
    p.color = Color.RED; c.drawRect(0f, 0f, 100f, 50f, p)
    p.color = Color.BLUE; c.drawRect(100f, 0f, 200f, 50f, p)
    p.color = Color.GREEN; c.drawRect(0f, 50f, 100f, 100f, p)
  }

  /** A white 160x160 image with a black frame. */
  private fun framed(): File = draw("framed.png", 160, 160) { c, p ->
    p.color = Color.BLACK; p.style = Paint.Style.STROKE; p.strokeWidth = 8f
    c.drawRect(4f, 4f, 156f, 156f, p)
  }

  private fun draw(name: String, w: Int, h: Int, paint: (Canvas, Paint) -> Unit): File {
    val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    c.drawColor(Color.WHITE)
    paint(c, Paint())
    val f = File(app.filesDir, name)
    f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return f
  }

  /** Opens the editor with the intent BaseActivity.openFile builds for an image (type 7). */
  private fun open(path: String?): ScreenshotEditorActivity {
    val intent = Intent(app, ScreenshotEditorActivity::class.java)
    if (path != null) intent.putExtra("arg_path", path)
    editor = Robolectric.buildActivity(ScreenshotEditorActivity::class.java, intent).setup().get()
    settle()
    return editor
  }

  private fun settle(rounds: Int = 15) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(20)
  }

  private fun tool(index: Int) {
    editor.binding.bottomLayout.getChildAt(index).performClick()
    settle()
  }

  /** Taps save and returns the JPEG it wrote into the gallery folder. */
  private fun save(): Bitmap {
    editor.binding.cancelText.performClick()
    val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AllReading")
    repeat(40) { if (dir.listFiles().isNullOrEmpty()) settle(2) }
    settle(2)
    val file = dir.listFiles()!!.single()
    assertEquals(app.getString(R.string.msg_image_saved), ShadowToast.getTextOfLatestToast())
    assertTrue(file.name.endsWith(".jpg"))
    return BitmapFactory.decodeFile(file.path)
  }

  /** The pixel at a fraction of the width and height. */
  private fun Bitmap.at(fx: Float, fy: Float) = getPixel((width * fx).toInt(), (height * fy).toInt())

  private fun near(expected: Int, actual: Int) =
    listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 48 }

  private fun assertColor(expected: Int, actual: Int) =
    assertTrue("expected #%06x, got #%06x".format(expected and 0xffffff, actual and 0xffffff), near(expected, actual))

  @Test
  fun cropFlipsRotatesAndCrops() {
    open(quadrants().path)
    tool(1)
    assertEquals(View.INVISIBLE, editor.binding.imageView.visibility)
    val crop = (editor.editorFragment!!.binding as FragmentCropBinding)
    crop.rotateLeftButton.performClick() // flip horizontally
    crop.rotateRightButton.performClick() // flip vertically
    crop.resetButton.performClick() // rotate 90
    // upright now (100x200): blue, white over red, green; the crop window on the upper half
    crop.cropImageView.cropRect = Rect(0, 0, 100, 100)
    val saved = save()
    assertEquals(100, saved.width)
    assertEquals(100, saved.height)
    assertEquals(100, editor.bitmap!!.height)
    assertColor(Color.BLUE, saved.at(0.25f, 0.5f))
    assertColor(Color.WHITE, saved.at(0.75f, 0.5f))
  }

  private fun stroke(view: View, image: Bitmap, matrix: android.graphics.Matrix, y: Float) {
    val t = SystemClock.uptimeMillis()
    val points = (0..8).map { floatArrayOf(image.width * (0.2f + it * 0.075f), y * image.height).also { p -> matrix.mapPoints(p) } }
    points.forEachIndexed { i, p ->
      val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
      val e = MotionEvent.obtain(t, t + i * 10, action, p[0], p[1], 0)
      view.dispatchTouchEvent(e)
      e.recycle()
    }
  }

  @Test
  fun drawPenAndMarkerWithUndoRedo() {
    open(framed().path)
    tool(2)
    val fragment = editor.editorFragment as DrawFragment
    val draw = fragment.binding!!
    val image = fragment.rasmContext!!.holder!!.first as Bitmap
    val matrix = fragment.rasmContext!!.matrix
    // the marker (the tool's start) draws yellow across the upper third
    draw.sizeSeekBar.progress = draw.sizeSeekBar.max / 5
    stroke(draw.drawView, image, matrix, 0.3f)
    assertTrue(editor.binding.toolIcon.isEnabled)
    // the host's undo takes it off, redo puts it back
    editor.binding.toolIcon.performClick()
    assertColor(Color.WHITE, image.at(0.5f, 0.3f))
    assertTrue(editor.binding.iconView.isEnabled)
    editor.binding.iconView.performClick()
    // the pen with the blue of the colour list lower down, at that size about 17 px thick
    draw.clearButton.performClick()
    draw.colorList.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
    stroke(draw.drawView, image, matrix, 0.7f)
    settle()
    val saved = save()
    val marker = saved.at(0.5f, 0.3f)
    assertTrue(Color.red(marker) > 200 && Color.green(marker) > 200 && Color.blue(marker) < 160)
    assertColor(Color.rgb(0x21, 0x96, 0xf3), saved.at(0.5f, 0.7f))
    assertColor(Color.rgb(0x21, 0x96, 0xf3), saved.getPixel(80, 112 + 6))
    assertColor(Color.WHITE, saved.at(0.5f, 0.5f))
    assertColor(Color.BLACK, saved.at(0.01f, 0.5f))
  }

  private fun tap(view: View, x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
      val e = MotionEvent.obtain(t, t + 50, action, x, y, 0)
      view.dispatchTouchEvent(e)
      e.recycle()
    }
  }

  /** A step of the seek bar by the d-pad, as a user moves it. */
  private fun SeekBar.step(key: Int = KeyEvent.KEYCODE_DPAD_RIGHT) {
    requestFocus()
    onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
  }

  @Test
  fun textBubbleStickerAndFormatEditor() {
    open(quadrants().path)
    tool(0)
    val tb = (editor.editorFragment as TextFragment).binding!!
    tb.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    settle()
    val sticker = tb.stickerView.currentTextSticker()!!
    assertEquals(app.getString(R.string.enter_text), sticker.text)
    // the sticker's edit icon (lower left corner) opens the format editor
    tb.stickerView.draw(Canvas(Bitmap.createBitmap(tb.stickerView.width, tb.stickerView.height, Bitmap.Config.ARGB_8888)))
    val corners = sticker.mappedBoundPoints()
    tap(tb.stickerView, corners[4], corners[5])
    settle()
    val format = editor.supportFragmentManager.findFragmentById(R.id.option_container) as TextEditorFragment
    val fb = format.binding!!
    val bar = fb.viewTextFormat
    fb.editText.setText("Hi")
    assertEquals("Hi", sticker.text)
    // text tab (open first): ff9800 of the list (black, white, ff1b6b, f44336, ff9800, ...)
    assertTrue(bar.textModeButton.isSelected)
    bar.colorList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
    assertEquals(ORANGE, sticker.textPaint.color)
    // the text opacity that the user set stays when a colour is picked again
    bar.mainProgress.step(KeyEvent.KEYCODE_DPAD_LEFT)
    bar.colorList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
    assertEquals(bar.mainProgress.progress, editor.textFormat!!.normalTextOpacity())
    assertTrue(sticker.textPaint.alpha < 255)
    // border, background and shadow tabs offer "none" first, then the same colours
    val model = editor.textFormat!!
    bar.borderModeButton.performClick()
    bar.colorList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    bar.mainProgress.step()
    assertEquals(GraColor.black().name, model.borderColor.name)
    // a first border colour starts at weight 20, the step adds to it
    assertTrue(bar.mainProgress.progress > 20)
    assertEquals(bar.mainProgress.progress, model.normalBorderWeight())
    bar.backgroundModeButton.performClick()
    bar.colorList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
    assertEquals(GraColor.white().name, model.background.name)
    assertEquals(100, model.normalBgOpacity())
    bar.shadowModeButton.performClick()
    assertTrue(bar.shadowPanel.isShown && !bar.colorSettingsPanel.isShown)
    bar.colorList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    bar.shadowBlurBar.step()
    assertEquals(GraColor.black().name, model.shadowColor.name)
    // align tab: bold, right
    bar.alignModeButton.performClick()
    bar.boldButton.performClick()
    bar.alignRightButton.performClick()
    assertTrue(sticker.textPaint.typeface.isBold)
    assertEquals(Layout.Alignment.ALIGN_OPPOSITE, sticker.alignment)
    // its close button takes the editor away, the text tool stays
    fb.showSoftKeyboard.performClick()
    settle()
    assertEquals(null, editor.supportFragmentManager.findFragmentById(R.id.option_container))
    val saved = save()
    // the whole image, in its own aspect ratio, under the orange text
    assertEquals(tb.stickerView.width, saved.width)
    assertEquals(saved.width / 2f, saved.height.toFloat(), 1f)
    assertColor(Color.RED, saved.at(0.02f, 0.05f))
    assertColor(Color.GREEN, saved.at(0.02f, 0.95f))
    assertColor(Color.WHITE, saved.at(0.98f, 0.95f))
    val pixels = IntArray(saved.width * saved.height).also { saved.getPixels(it, 0, saved.width, 0, 0, saved.width, saved.height) }
    assertTrue(pixels.count { near(ORANGE, it) } > 20)
  }

  @Test
  fun switchingToolsKeepsTheEditAndShareSendsTheJpeg() {
    open(quadrants().path)
    tool(2)
    val fragment = editor.editorFragment as DrawFragment
    stroke(fragment.binding!!.drawView, fragment.rasmContext!!.holder!!.first as Bitmap, fragment.rasmContext!!.matrix, 0.75f)
    // the crop tool takes over the drawn image
    tool(1)
    (editor.editorFragment!!.binding as FragmentCropBinding).resetButton.performClick()
    editor.binding.doneText.performClick()
    var chooser: Intent? = null
    repeat(40) { if (chooser == null) { settle(2); chooser = shadowOf(editor).nextStartedActivity } }
    assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
    val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals(Intent.ACTION_SEND, send.action)
    val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    val shared = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    // a quarter turn clockwise: green, red over white, blue; the yellow stroke now runs down the left half
    assertEquals(100, shared.width)
    assertEquals(200, shared.height)
    assertColor(Color.GREEN, shared.at(0.25f, 0.1f))
    assertColor(Color.RED, shared.at(0.75f, 0.25f))
    assertColor(Color.BLUE, shared.at(0.75f, 0.75f))
    assertColor(Color.WHITE, shared.at(0.25f, 0.95f))
    val stroke = shared.at(0.25f, 0.7f)
    assertTrue(Color.red(stroke) > 200 && Color.green(stroke) > 200 && Color.blue(stroke) < 160)
  }

  @Test
  fun missingImageToastsAndFinishes() {
    val a = open(null)
    assertTrue(a.isFinishing)
    assertEquals(app.getString(R.string.msg_wrong_argument), ShadowToast.getTextOfLatestToast())
    val b = open(File(app.filesDir, "gone.png").path)
    assertTrue(b.isFinishing)
    assertEquals(app.getString(R.string.load_file_failed), ShadowToast.getTextOfLatestToast())
  }
}
