package com.rendanex.pdfscanner

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import com.otaliastudios.cameraview.CameraDeviceStandIn
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import org.junit.After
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
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue5ScannerTest {
  private val app: Application get() = RuntimeEnvironment.getApplication()

  @Before
  fun storage() {
    ShadowEnvironment.addExternalDir("storage")
    org.robolectric.shadows.ShadowLog.stream = System.out
  }

  @After
  fun camera() {
    System.clearProperty(CameraDeviceStandIn.PROPERTY)
  }

  private fun idleUntil(what: String, done: () -> Boolean) {
    repeat(200) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
      if (done()) return
      Thread.sleep(20)
    }
    println("files: " + File(app.filesDir, "creator").walk().toList())
    throw AssertionError("timed out: $what")
  }

  private fun drawPage(name: String, color: Int): File {
    val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
      drawColor(Color.WHITE)
      drawRect(40f, 40f, 260f, 360f, Paint().apply { this.color = color })
    }
    val file = File(app.cacheDir, name)
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    return file
  }

  /** The scanner as the home screen's FAB opens it (camera granted). */
  private fun openScanner(): ScannerActivity {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    home.binding.fab.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val intent = shadowOf(home).nextStartedActivity
    assertEquals(ScannerActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
  }

  @Test
  fun capturesTwoPages() {
    val scanner = openScanner()
    val colors = intArrayOf(Color.RED, Color.BLUE)
    colors.forEachIndexed { i, color ->
      System.setProperty(CameraDeviceStandIn.PROPERTY, drawPage("page$i.jpg", color).path)
      com.otaliastudios.cameraview.CameraLogger.setLogLevel(0)
      scanner.binding.cameraView.addCameraListener(object : com.otaliastudios.cameraview.CameraListener() { override fun onPictureTaken(r: com.otaliastudios.cameraview.PictureResult) { println("TAKEN " + r.data.size) } })
      println("PROP " + System.getProperty(CameraDeviceStandIn.PROPERTY) + " " + File(System.getProperty(CameraDeviceStandIn.PROPERTY)).canRead())
      scanner.binding.previewImage.performClick()
      println("PROG " + scanner.binding.progressBar.visibility)

      idleUntil("capture $i") { println("parts=" + scanner.parts.map { it.uri + " mask=" + it.maskPath }+" seg="+scanner.segmenting+" prog="+scanner.binding.progressBar.visibility); scanner.parts.size == i + 2 && !scanner.segmenting }
    }
    println("parts=" + scanner.parts.map { it.uri + " mask=" + it.maskPath })
  }
}
