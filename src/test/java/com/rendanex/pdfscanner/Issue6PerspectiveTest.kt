package com.rendanex.pdfscanner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.SystemClock
import android.view.MotionEvent
import app.filter.PerspectiveFragment
import com.rendanex.pdfscanner.databinding.FragmentPerspectiveBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue6PerspectiveTest {
  /** A skewed white sheet on a dark table, corners TL, TR, BR, BL. */
  private val corners = listOf(60f to 50f, 250f to 70f, 270f to 360f, 40f to 340f)

  private fun photo(path: String) {
    val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
      drawColor(Color.rgb(40, 40, 40))
      val sheet = Path().apply {
        moveTo(corners[0].first, corners[0].second)
        corners.drop(1).forEach { lineTo(it.first, it.second) }
        close()
      }
      drawPath(sheet, Paint().apply { color = Color.WHITE; isAntiAlias = true })
    }
    File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
  }

  private fun near(x: Float, y: Float, p: Pair<Float, Float>) = Math.abs(x - p.first) < 8 && Math.abs(y - p.second) < 8

  @Test
  fun cornersAreFoundMovedAndTheWarpedPartConfirmed() {
    val creator = Issue6.project("persp")
    val a = Issue6.open("persp").get()
    val part = a.pages[0].parts[0]
    photo(part.originUri())
    // the resize tool opens the perspective editor on the page's only part
    a.binding.textView7.performClick()
    Issue6.settle()
    val f = a.supportFragmentManager.findFragmentById(R.id.fragmentContainer2) as PerspectiveFragment
    val b = f.binding as FragmentPerspectiveBinding
    val view = b.perspectiveImageView
    Issue6.waitFor { view.bitmap != null }
    val q = view.quad
    assertTrue("${q.leftTop} ${q.rightTop} ${q.rightBottom} ${q.leftBottom}",
      near(q.leftTop.x, q.leftTop.y, corners[0]) && near(q.rightTop.x, q.rightTop.y, corners[1]) &&
        near(q.rightBottom.x, q.rightBottom.y, corners[2]) && near(q.leftBottom.x, q.leftBottom.y, corners[3]))

    // drag the top-left handle 20 px right (the view is given a screen's room first)
    view.layout(0, 0, 600, 800)
    view.invalidate()
    Issue6.render(view)
    val r = view.viewRect
    val scale = r.width() / view.bitmap!!.width
    val x = r.left + q.leftTop.x * scale
    val y = r.top + q.leftTop.y * scale
    val before = q.leftTop.x
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, MotionEvent.ACTION_MOVE, x + i * 2 * scale, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 20 * scale, y, 0))
    Issue6.settle()
    assertEquals(before + 20f, view.getPerspective().leftTop.x, 3f)

    // rotate: the step shows, and the photo comes back turned
    b.textFour.performClick()
    Issue6.waitFor { view.bitmap!!.width == 400 }
    assertEquals("90", b.textFour.text.toString())
    repeat(3) { b.textFour.performClick(); Issue6.settle() }
    Issue6.waitFor { view.bitmap!!.width == 300 }
    assertEquals("0", b.textFour.text.toString())
    Issue6.waitFor { near(view.quad.leftTop.x, view.quad.leftTop.y, corners[0]) }

    // the full image drops the quad; the mask toggle reloads it as it is
    b.textThree.performClick()
    assertTrue(b.textThree.isSelected && !b.textTwo.isSelected)
    assertEquals(0f, view.quad.leftTop.x, 0.5f)
    // a photo that cannot be read ends the loading with a message
    val image = File(part.originUri())
    val kept = File(image.path + ".kept").also { image.renameTo(it) }
    b.textSix.performClick()
    Issue6.waitFor { ShadowToast.getTextOfLatestToast() == a.getString(R.string.error_in_processing_image) }
    assertFalse(a.loadingDialog!!.isShowing)
    kept.renameTo(image)
    b.textSix.performClick()
    b.textSix.performClick()
    Issue6.waitFor { view.bitmap != null }
    assertTrue(b.textSix.isSelected)
    b.textTwo.performClick()
    Issue6.waitFor { near(view.quad.rightBottom.x, view.quad.rightBottom.y, corners[2]) }

    // the warp preview straightens the sheet: nearly all white
    b.button.performClick()
    Issue6.waitFor { b.ratioImageView.drawable != null }
    assertEquals(android.view.View.VISIBLE, b.button2.visibility)
    val warped = Issue6.decode(f.outputPath)
    // as wide as the sheet's longer edge, with the dark table cut away
    assertTrue("${warped.width}x${warped.height}", warped.width in 220..240)
    assertTrue(Issue6.middle(warped).all { it > 200 })
    for ((x, y) in listOf(4 to 4, warped.width - 4 to 4, 4 to warped.height - 4, warped.width - 4 to warped.height - 4))
      assertTrue("corner $x,$y", Color.red(warped.getPixel(x, y)) > 150)
    // confirm: the part shows the cropped image
    b.button2.performClick()
    Issue6.settle()
    assertEquals(f.outputPath, part.editPath)
    assertEquals(4, part.points.size)
    assertEquals(0, part.bmpRol)
    assertTrue(a.supportFragmentManager.findFragmentById(R.id.fragmentContainer2) == null)
    assertTrue(File(creator.getWorkDir(), "edit_0.jpg").path == f.outputPath)
  }
}
