package com.rendanex.pdfscanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.rendanex.pdfscanner.databinding.FragmentCropBinding
import com.rendanex.pdfscanner.databinding.FragmentDrawBinding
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
  private lateinit var editor: ScreenshotEditorActivity

  @Before
  fun storage() {
    org.robolectric.shadows.ShadowLog.stream = System.out
    ShadowEnvironment.addExternalDir("storage")
    // as on a device, the public folders lie inside the shared storage
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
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
    assertTrue(file.name.endsWith(".jpg"))
    return BitmapFactory.decodeFile(file.path)
  }

  /** The pixel at a fraction of the width and height. */
  private fun Bitmap.at(fx: Float, fy: Float) = getPixel((width * fx).toInt(), (height * fy).toInt())

  private fun assertColor(expected: Int, actual: Int) {
    val near = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 48 }
    assertTrue("expected #%06x, got #%06x".format(expected and 0xffffff, actual and 0xffffff), near)
  }

  @Test
  fun cropFlipsRotatesAndCrops() {
    open(quadrants().path)
    tool(1)
    val crop = (editor.editorFragment!!.binding as FragmentCropBinding)
    crop.rotateLeftButton.performClick() // flip horizontally
    crop.rotateRightButton.performClick() // flip vertically
    crop.resetButton.performClick() // rotate 90
    settle()
    val saved = save()
    // upright now, with the crop window inside the image
    println("crop ${saved.width}x${saved.height} " + listOf(0.25f to 0.25f, 0.75f to 0.25f, 0.25f to 0.75f, 0.75f to 0.75f).map { "%06x".format(saved.at(it.first, it.second) and 0xffffff) })
    assertTrue("${saved.width}x${saved.height}", saved.height > saved.width)
    assertEquals(saved.width, editor.bitmap!!.width)
    assertColor(Color.BLUE, saved.at(0.25f, 0.25f))
    assertColor(Color.WHITE, saved.at(0.75f, 0.25f))
    assertColor(Color.RED, saved.at(0.25f, 0.75f))
    assertColor(Color.GREEN, saved.at(0.75f, 0.75f))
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
    // pen, the blue of the colour list, a thick line across the upper third
    draw.clearButton.performClick()
    draw.colorList.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
    draw.sizeSeekBar.progress = draw.sizeSeekBar.max / 5
    stroke(draw.drawView, image, matrix, 0.3f)
    assertTrue(editor.binding.toolIcon.isEnabled)
    // undo takes it off, redo puts it back
    editor.binding.toolIcon.performClick()
    assertColor(Color.WHITE, image.at(0.5f, 0.3f))
    assertTrue(editor.binding.iconView.isEnabled)
    editor.binding.iconView.performClick()
    // the marker draws translucent yellow lower down
    draw.undoButton.performClick()
    stroke(draw.drawView, image, matrix, 0.7f)
    settle()
    val saved = save()
    assertColor(Color.rgb(0x21, 0x96, 0xf3), saved.at(0.5f, 0.3f))
    val marker = saved.at(0.5f, 0.7f)
    assertTrue(Color.red(marker) > 200 && Color.green(marker) > 200 && Color.blue(marker) < 160)
    assertColor(Color.WHITE, saved.at(0.5f, 0.5f))
    assertColor(Color.BLACK, saved.at(0.01f, 0.5f))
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
