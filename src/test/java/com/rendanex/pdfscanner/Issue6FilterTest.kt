/*
 * Robolectric tests cover the filters three ways: the editor's filter fragment applied to a page,
 * ImageFilterProcessor applied directly to a drawn bitmap, and a filter pack zip read from the
 * folder that the storage-dir system property names. The property is set inside tests and cleared
 * after each one, so one test's folder does not carry over into the next.
 */
package com.rendanex.pdfscanner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.filter.FilterEditorFragment
import app.imagefilter.ImageFilterProcessor
import app.export.PdfExporter
import com.rendanex.pdfscanner.model.Filter
import net.lingala.zip4j.ZipFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue6FilterTest {
  /**
   * A fresh temporary folder per test holds the storage and pack files.
   */
  @get:Rule val tmp = TemporaryFolder()

  /**
   * The property is cleared even when a test fails.
   */
  @After fun noStore() { System.clearProperty("firebase.storage.dir") }

  /**
   * textView2 opens the filter fragment in fragmentContainer, and settle lets the fragment
   * transaction commit before the lookup.
   */
  private fun fragment(a: com.rendanex.pdfscanner.ui.scan.PageEditorActivity): FilterEditorFragment {
    a.binding.textView2.performClick()
    Issue6.settle()
    return a.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as FilterEditorFragment
  }

  @Test
  fun pickedFilterChangesThePagePixelsAndCanGoToAllPages() {
    // The storage dir points at the empty temp root, so there is no pack and only the built-in
    // filters are listed.
    System.setProperty("firebase.storage.dir", tmp.root.path)
    Issue6.project("filter")
    val a = Issue6.open("filter").get()
    val f = fragment(a)
    // Seven built-in filters, the first one selected.
    assertEquals(7, f.filters.size)
    assertTrue(f.filters[0].isSelect)
    val list = f.binding!!.recyclerView
    // the document filter makes the flat red block white, as paper
    list.scrollToPosition(1)
    Issue6.settle()
    // Tapping an item applies CV_GMODE to the current page only; the second page keeps filter 0.
    list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    assertEquals(Filter.CV_GMODE, a.pages[0].parts[0].filterType)
    assertEquals(0, a.pages[1].parts[0].filterType)
    // All channels above 200 means the block now renders white.
    Issue6.waitFor { Issue6.middle(Issue6.render(a.currentPagePreview!!.binding!!.pageView)).all { it > 200 } }
    // This button copies the chosen filter to the other pages.
    f.binding!!.textView.performClick()
    assertEquals(Filter.CV_GMODE, a.pages[1].parts[0].filterType)
  }

  @Test
  fun everyFilterChangesThePixels() {
    val context = RuntimeEnvironment.getApplication()
    // A beige background, a red block from 40 to 160 and a black bar at x 60..140, y 90..100.
    val source = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
    Canvas(source).apply {
      drawColor(Color.rgb(230, 220, 200))
      drawRect(40f, 40f, 160f, 160f, Paint().apply { color = Color.rgb(200, 40, 40) })
      drawRect(60f, 90f, 140f, 100f, Paint().apply { color = Color.BLACK })
    }
    val processor = ImageFilterProcessor().apply { this.context = context; pipeline = PdfExporter(context) }
    val none = processor.applyFilter(source.copy(Bitmap.Config.ARGB_8888, true), null, 0, "")
    // Filter 0 returns the pixels unchanged.
    assertTrue(none.sameAs(source))
    for (type in listOf(Filter.CV_GMODE, Filter.CV_MAGIC, Filter.CV_BW, Filter.BW1, Filter.BW2, Filter.GRAY_SCALE)) {
      val out = processor.applyFilter(source.copy(Bitmap.Config.ARGB_8888, true), null, type, "")
      assertFalse("filter $type", out.sameAs(source))
      if (type != Filter.CV_MAGIC) {
        // the grey and black-and-white ones leave no colour in the red block
        val c = out.getPixel(100, 60)
        // Grey means red and blue differ by under 30.
        assertTrue("filter $type gives grey: ${Integer.toHexString(c)}", Math.abs(Color.red(c) - Color.blue(c)) < 30)
      }
    }
    // the black bar stays dark under the document filters
    for (type in listOf(Filter.CV_GMODE, Filter.CV_BW)) {
      val out = processor.applyFilter(source.copy(Bitmap.Config.ARGB_8888, true), null, type, "")
      // Pixel (100,95) lies inside the black bar.
      assertTrue("filter $type keeps text", Color.red(out.getPixel(100, 95)) < 100)
    }
  }

  @Test
  fun filterPackIsDownloadedAndItsShadersListed() {
    // the pack as the storage holds it: a shader and its thumbnail
    val content = tmp.newFolder("content")
    File(content, "EXTRA_sepia.glsl").writeText("precision mediump float; void main() { gl_FragColor = vec4(1.0); }")
    File(content, "EXTRA_sepia.jpg").writeBytes(ByteArray(10))
    // The zip is placed at the path under the store folder that the downloader reads from.
    val zip = File(tmp.root, "store/storage-bucket.example/alldoc/filters/zip/files.zip")
    zip.parentFile!!.mkdirs()
    ZipFile(zip).addFiles(content.listFiles()!!.toList())
    System.setProperty("firebase.storage.dir", File(tmp.root, "store").path)
    Issue6.project("pack")
    val a = Issue6.open("pack").get()
    val f = fragment(a)
    // Eight filters are the seven built-in ones plus the one shader from the pack.
    Issue6.waitFor { f.filters.size == 8 }
    val extra = f.filters.last()
    assertEquals(Filter.EXTRA, extra.type)
    assertTrue(extra.shaderPath.endsWith("EXTRA_sepia.glsl") && File(extra.shaderPath).exists())
    assertTrue(extra.thumb.endsWith("EXTRA_sepia.jpg"))
    assertEquals(8, f.binding!!.recyclerView.adapter!!.itemCount)
    // the zip is gone once unpacked; the marker keeps the pack fresh
    assertFalse(File(a.cacheDir, "filters/files.zip").exists())
    // The marker file is non-empty once the pack has been fetched.
    assertTrue(f.downloader!!.getFilterFile().length() > 0)
  }
}
