package com.rendanex.pdfscanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Environment
import android.os.Looper
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue9ScreenshotEditorTest {
  private fun image(name: String, left: Int, right: Int): File {
    val b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    c.drawColor(left)
    c.drawRect(100f, 0f, 200f, 100f, Paint().apply { color = right })
    val f = File(RuntimeEnvironment.getApplication().filesDir, name)
    f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return f
  }

  private fun settle(n: Int = 20) = repeat(n) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

  @Test
  fun explore() {
    org.robolectric.shadows.ShadowLog.stream = System.out
    ShadowEnvironment.addExternalDir("storage")
    val f = image("a.png", Color.RED, Color.BLUE)
    val intent = Intent(RuntimeEnvironment.getApplication(), ScreenshotEditorActivity::class.java).putExtra("arg_path", f.path)
    val c = Robolectric.buildActivity(ScreenshotEditorActivity::class.java, intent).setup()
    val a = c.get()
    settle()
    println("bitmap=${a.bitmap?.width}x${a.bitmap?.height} finishing=${a.isFinishing} toast=${ShadowToast.getTextOfLatestToast()}")
    a.binding.bottomLayout.getChildAt(1).performClick()
    settle()
    println("fragment=${a.editorFragment}")
    a.binding.cancelText.performClick()
    settle(60)
    val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AllReading")
    println("saved=${dir.listFiles()?.toList()} toast=${ShadowToast.getTextOfLatestToast()}")
  }
}
