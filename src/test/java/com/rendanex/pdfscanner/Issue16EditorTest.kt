/*
 * Opens a project of three pages through Issue6 and drives the page editor's filter, watermark and
 * perspective panels, the page list and the export result screen. Every tap goes through
 * tapOnScreen at the control's place in the window, so a control that is covered or hidden fails
 * the test. export chains the editor into the save dialog and returns the intent the result screen
 * would be started with, and the rename-and-share test launches that screen from it. Each test
 * uses its own project id, and the FileProvider root cache is cleared around every test.
 */
package com.rendanex.pdfscanner

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.filetag.MultiModeDialog
import app.filter.FilterEditorFragment
import app.filter.PerspectiveFragment
import app.filter.WatermarkFragment
import app.scan.callback.InputDialog
import com.rendanex.pdfscanner.databinding.ActivityScanerResultBinding
import com.rendanex.pdfscanner.databinding.DialogAlertBinding
import com.rendanex.pdfscanner.databinding.DialogExportPdfBinding
import com.rendanex.pdfscanner.databinding.DialogRequestInputBinding
import com.rendanex.pdfscanner.databinding.FragmentPerspectiveBinding
import com.rendanex.pdfscanner.databinding.FragmentWatermarkEditorBinding
import com.rendanex.pdfscanner.model.Filter
import com.rendanex.pdfscanner.model.Tag
import com.rendanex.pdfscanner.model.TagLink
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.scan.ScannerResultActivity
import org.apache.pdfbox.Loader
import org.apache.pdfbox.rendering.PDFRenderer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Issue 16: the page editor's panels and the result screen, driven by taps at the views' places on screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue16EditorTest {
  // each test has new app folders: FileProvider must keep no roots of another test's, before or after
  @Before @After
  fun forgetFileRoots() = (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

  /**
   * Sends one raw event of the given action to the root, so a drag can be built from a DOWN and
   * MOVEs with no UP. The event goes to whichever view lies under (x, y) in the window.
   */
  private fun touch(root: View, action: Int, x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
  }

  /**
   * The value Issue6.project returns is dropped; only the project it makes under this id is needed
   * before Issue6.open loads that id, and get() gives the editor activity.
   */
  private fun editor(id: String): PageEditorActivity = Issue6.project(id, count = 3).let { Issue6.open(id).get() }

  /** Exports every page through the save button; returns the editor and the result screen's intent. */
  private fun export(id: String): Pair<PageEditorActivity, Intent> {
    val a = editor(id)
    // textView1 is the save button. Its tap must open an InputDialog whose binding is the export
    // form, or the cast below fails.
    tapOnScreen(a.binding.textView1)
    val input = (ShadowDialog.getLatestDialog() as InputDialog).binding as DialogExportPdfBinding
    input.fileNameInput.setText("Report")
    input.exportButton.performClick()
    // peekNextStartedActivity leaves the intent queued, so the wait can poll for it and
    // nextStartedActivity below still takes it.
    Issue6.waitFor { shadowOf(a).peekNextStartedActivity() != null }
    return a to shadowOf(a).nextStartedActivity
  }

  @Test
  fun filterThumbnailTakesItsTap() {
    val a = editor("filter16")
    tapOnScreen(a.binding.textView2)
    val f = a.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as FilterEditorFragment
    // The view holder at adapter position 1 must already be laid out, or the !! fails. Its tap
    // must set the first page's first part to that filter.
    tapOnScreen(f.binding!!.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView)
    assertEquals(Filter.CV_GMODE, a.pages[0].parts[0].filterType)
  }

  @Test
  fun watermarkColourCloseTextAngleAndSizeTakeTheirTaps() {
    val a = editor("mark16")
    tapOnScreen(a.binding.textView3)
    val b = (a.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as WatermarkFragment).binding as FragmentWatermarkEditorBinding
    // img4 turns the switcher to the colour list. The switcher's child is the list's parent, not
    // the list itself.
    tapOnScreen(b.img4)
    assertSame(b.colorList.parent, b.viewSwitcher.currentView)
    val chip = b.colorList.findViewHolderForAdapterPosition(2)!!.itemView
    tapOnScreen(chip)
    // The watermark must take the colour of the chip at index 2, as its soldColor() gives it.
    assertEquals(b.colorList.colors[2].soldColor(), a.watermark.color)
    tapOnScreen(b.closeButton)
    assertSame(b.text3.parent, b.viewSwitcher.currentView)
    tapOnScreen(b.text3)
    assertTrue(ShadowDialog.getLatestDialog() is MultiModeDialog)
    // The text dialog is dismissed so the following taps land on the panel and not on the dialog's
    // window.
    ShadowDialog.getLatestDialog().dismiss()
    tapOnScreen(b.img2)
    assertEquals(-45, a.watermark.angle)
    // The tap lands at the bar's centre, so the size only has to come within 8 of 85, not match it
    // exactly.
    tapOnScreen(b.seekbar2)
    assertEquals(85f, a.watermark.size.toFloat(), 8f)
  }

  @Test
  fun perspectiveTabsApplyAndTheSecondApplyGoesBackToTheCorners() {
    val a = editor("persp16")
    tapOnScreen(a.binding.textView7)
    val b = (a.supportFragmentManager.findFragmentById(R.id.fragmentContainer2) as PerspectiveFragment).binding as FragmentPerspectiveBinding
    val view = b.perspectiveImageView
    // The corner maths below reads the bitmap and the view's rect, so the wait for the bitmap must
    // come first.
    Issue6.waitFor { view.bitmap != null }
    tapOnScreen(b.textOne)
    assertTrue(b.textOne.isSelected && !b.textFive.isSelected)
    tapOnScreen(b.button)
    Issue6.waitFor { b.ratioImageView.drawable != null }
    assertTrue(b.ratioImageView.isShown && b.button2.isShown)
    // A second tap on the same button leaves the applied view: the switcher is back on layoutTwo,
    // and the ratio preview and button2 are hidden.
    tapOnScreen(b.button)
    assertSame(b.layoutTwo, b.viewSwitcher.currentView)
    assertFalse(b.ratioImageView.isShown || b.button2.isShown)
    // a corner dragged through the (drawn) window shows the magnifier over the corners
    Issue6.render(view.rootView)
    val p = IntArray(2).also { view.getLocationInWindow(it) }
    // Maps bitmap coordinates to the window. For a bitmap 800 wide drawn into a viewRect 400 wide,
    // the scale is 0.5, so a corner at bitmap x 40 lies 20 px right of viewRect.left, plus the
    // view's own offset in the window.
    val scale = view.viewRect.width() / view.bitmap!!.width
    val x = p[0] + view.viewRect.left + view.quad.leftTop.x * scale
    val y = p[1] + view.viewRect.top + view.quad.leftTop.y * scale
    touch(view.rootView, MotionEvent.ACTION_DOWN, x, y)
    touch(view.rootView, MotionEvent.ACTION_MOVE, x + 10, y + 10)
    assertTrue(view.crosshair!!.visible && view.crosshair!!.isShown)
  }

  @Test
  fun tappingTheSelectedPageAsksToRemoveIt() {
    val a = editor("remove16")
    // Child 0 is the first page, which is already selected, so tapping it asks about removal
    // instead of selecting it.
    tapOnScreen(a.binding.recyclerView.getChildAt(0))
    val alert = Issue6.latestAlert().binding as DialogAlertBinding
    assertEquals("Remove this page?", alert.titleText.text.toString())
    // secondButton is the confirming choice. After settling, the first page must no longer be
    // enabled.
    alert.secondButton.performClick()
    Issue6.settle()
    assertFalse(a.pages[0].enable)
  }

  @Test
  fun exportedPagesLieOnWhitePaper() {
    val (a, next) = export("white16")
    val page = Issue6.decode(a.pages[0].resultPath)
    Loader.loadPDF(File(next.getStringExtra("arg_path")!!)).use { doc ->
      val pdf = PDFRenderer(doc).renderImage(0)
      for (c in listOf(page.getPixel(3, 3), page.getPixel(page.width - 3, page.height - 3), pdf.getRGB(3, 3)))
        // Each of the three samples is checked: two opposite corners of the saved page image and
        // one corner of the rendered PDF page. Each must have its blue, green and red bytes all
        // above 230. For example, 0xFFF0F0F0 has 240 in each byte and passes. The hex colour is
        // used as the failure message.
        assertTrue(Integer.toHexString(c), (0..2).all { (c shr it * 8 and 0xFF) > 230 })
    }
  }

  @Test
  fun shareAfterRenameSendsTheRenamedFileWithItsTag() {
    Tag.addTag("work")
    val r = Robolectric.buildActivity(ScannerResultActivity::class.java, export("rename16").second).setup().get()
    val b = r.binding as ActivityScanerResultBinding
    // The result screen shows the name typed in export plus .pdf, and the wait covers that
    // screen's loading.
    Issue6.waitFor { b.actionView.text.toString() == "Report.pdf" }
    // The chip is found by its index among the container's tags, so "work" must be added before
    // the screen opens.
    tapOnScreen(b.tagContainer.getTagView(b.tagContainer.getTags().indexOf("work")))
    tapOnScreen(b.actionView)
    val input = (ShadowDialog.getLatestDialog() as InputDialog).binding as DialogRequestInputBinding
    input.inputField.setText("Invoice")
    input.confirmButton.performClick()
    // subtitleView starts the share, and the stream Uri it sends must carry the new name.
    tapOnScreen(b.subtitleView)
    // The renamed file sits in the folder of the file the screen holds. Its tag link must have
    // followed the rename to that path.
    val renamed = File(File(r.fileInfo.path).parent, "Invoice.pdf")
    assertTrue(shadowOf(r).nextStartedActivity.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith("/Invoice.pdf"))
    assertTrue(TagLink.findByPath(renamed.path)!!.strTags.contains("work"))
  }
}
