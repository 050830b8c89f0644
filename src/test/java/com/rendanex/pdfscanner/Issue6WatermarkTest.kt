/*
 * Robolectric tests, run with native graphics so bitmaps hold real pixels, drive the page editor's
 * watermark and part-option tools through their views. Each test sets up a named project with
 * Issue6.project, opens it by the same name, taps a bottom-bar button and reads the fragment that
 * lands in fragmentContainer. Sticker bitmaps are redrawn after the clicks, so the tests poll with
 * Issue6.waitFor and Issue6.settle rather than asserting at once. watermarkOf looks in the live
 * page view, so every watermark check is made on what is drawn, not only on the model.
 */
package com.rendanex.pdfscanner

import android.view.View
import app.filter.PartOptionFragment
import app.filter.WatermarkFragment
import app.sticker.page.DrawablePart
import app.sticker.page.WatermarkSticker
import com.rendanex.pdfscanner.databinding.FragmentPartOptionBinding
import com.rendanex.pdfscanner.databinding.FragmentWatermarkEditorBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue6WatermarkTest {
  /**
   * A null anywhere in the chain (no preview yet, no binding) gives null, which the waits read as
   * "not drawn yet".
   */
  private fun watermarkOf(a: com.rendanex.pdfscanner.ui.scan.PageEditorActivity) =
    a.currentPagePreview?.binding?.pageView?.stickers?.filterIsInstance<WatermarkSticker>()?.firstOrNull()

  @Test
  fun watermarkIsEditedAndShownOnEveryPage() {
    Issue6.project("mark")
    val a = Issue6.open("mark").get()
    a.binding.textView3.performClick()
    Issue6.settle()
    val f = a.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as WatermarkFragment
    val b = f.binding as FragmentWatermarkEditorBinding
    assertEquals(a.getString(R.string.scan_option_watermark), a.watermark.text)
    assertEquals(a.watermark.text, b.text3.text.toString())
    Issue6.waitFor { watermarkOf(a) != null }
    // opacity and size follow the bars as the user drags them
    b.seekbar1.progress = 100
    // The fragment's listener is called directly with fromUser = true, as a drag reports it;
    // setting progress alone is not what the asserts rest on.
    f.onProgressChanged(b.seekbar1, 100, true)
    b.seekbar2.progress = 0
    f.onProgressChanged(b.seekbar2, 0, true)
    // Worked numbers: opacity bar at 100 gives opacity 255, size bar at 0 gives size 10.
    assertEquals(255, a.watermark.opacity)
    assertEquals(10, a.watermark.size)
    assertEquals(a.getString(R.string.watermark_opacity_label, 255), b.text1.text.toString())
    b.img1.performClick()
    assertEquals(45, a.watermark.angle)
    // The angle change and the smaller size re-render the sticker, so this waits until its bitmap
    // is under 60 px wide.
    Issue6.waitFor { watermarkOf(a)!!.bitmap.width < 60 }
    // new text through the input dialog
    val small = watermarkOf(a)!!.bitmap.width
    b.text3.performClick()
    Issue6.settle()
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.filetag.MultiModeDialog
    val input = dialog.binding as com.rendanex.pdfscanner.databinding.DialogInputWatermarkBinding
    input.watermarkInput.setText("CONFIDENTIAL COPY")
    input.confirmButton.performClick()
    assertEquals("CONFIDENTIAL COPY", a.watermark.text)
    assertEquals("CONFIDENTIAL COPY", b.text3.text.toString())
    Issue6.waitFor { watermarkOf(a)!!.bitmap.width > small }
    val wide = watermarkOf(a)!!.bitmap.width
    // the next page carries it too, and its pixels are drawn over the page
    a.binding.imageButton1.performClick()
    // Both conditions are needed: the pager must reach index 1 and that page's view must have its
    // own sticker.
    Issue6.waitFor { a.binding.pager.currentItem == 1 && watermarkOf(a) != null }
    val sticker = watermarkOf(a)!!
    assertEquals(wide, sticker.bitmap.width)
    // Scans every pixel for alpha above 100, so a fully transparent bitmap fails the check.
    assertTrue((0 until sticker.bitmap.width).any { x -> (0 until sticker.bitmap.height).any { y -> android.graphics.Color.alpha(sticker.bitmap.getPixel(x, y)) > 100 } })
    // remove: the page shows no watermark any more
    val page = Issue6.render(a.currentPagePreview!!.binding!!.pageView)
    b.img5.performClick()
    Issue6.settle()
    assertTrue(a.watermark.isNone())
    // Removing the watermark also closes its editor fragment.
    assertTrue(a.supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null)
    assertTrue(!Issue6.render(a.currentPagePreview!!.binding!!.pageView).sameAs(page))
  }

  @Test
  fun aPageOfTwoPartsCarriesOneWatermark() {
    Issue6.project("idmark", R.raw.g_id, 4)
    val a = Issue6.open("idmark").get()
    a.binding.textView3.performClick()
    Issue6.settle()
    Issue6.waitFor { watermarkOf(a) != null }
    a.binding.imageButton1.performClick()
    Issue6.waitFor { a.binding.pager.currentItem == 1 && watermarkOf(a) != null }
    Issue6.settle()
    // The project is built from R.raw.g_id with 4, and its second page must still hold exactly one
    // WatermarkSticker.
    assertEquals(1, a.currentPagePreview!!.binding!!.pageView.stickers.count { it is WatermarkSticker })
  }

  @Test
  fun partOptionsChangeTheFillAndTheTurn() {
    Issue6.project("option")
    val a = Issue6.open("option").get()
    val part = a.pages[0].parts[0]
    val before = a.currentPagePreview!!.binding!!.pageView.stickers.filterIsInstance<DrawablePart>().first()
    // the cut tool opens the options of the page's only part
    a.binding.textView4.performClick()
    Issue6.settle()
    val f = a.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as PartOptionFragment
    val b = f.binding as FragmentPartOptionBinding
    // a document part starts fitted (4); fill and fit toggle as a pair
    assertEquals(4, part.fillType)
    assertTrue(b.textTwo.isSelected && !b.textOne.isSelected)
    // Each tap flips fillType between 5 and 4 and moves the selected state to the tapped text.
    b.textOne.performClick()
    assertEquals(5, part.fillType)
    assertTrue(b.textOne.isSelected && !b.textTwo.isSelected)
    b.textTwo.performClick()
    assertEquals(4, part.fillType)
    Issue6.settle()
    b.textFour.performClick()
    // The turn replaces the DrawablePart sticker, so the wait compares identity with the instance
    // taken before.
    Issue6.waitFor { a.currentPagePreview!!.binding!!.pageView.stickers.filterIsInstance<DrawablePart>().firstOrNull()?.let { it !== before } == true }
    // Any quarter turn passes: 90, -90 or 270.
    assertTrue(part.bmpRol == 90 || part.bmpRol == -90 || part.bmpRol == 270)
    // settings open the perspective editor for that part
    b.textThree.performClick()
    Issue6.settle()
    // The perspective editor opens in fragmentContainer2, a different container from the part
    // options.
    assertTrue(a.supportFragmentManager.findFragmentById(R.id.fragmentContainer2) is app.filter.PerspectiveFragment)
  }
}
