/*
 * Exercises the screen that receives a file from another app and the PDF viewer's search, password
 * and text dialogs. Files are written into external Documents with OpenPDF. open builds a viewer
 * and settles until the document shows pages or asks for a password. The file-level settle
 * advances the main looper in rounds and stops early once its condition holds. The preload test
 * holds another app's input stream on a latch, so the screen can be checked while the copy is
 * still running.
 */
package com.rendanex.pdfscanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import android.os.Looper
import app.viewer.FileContentDialog
import app.viewer.PasswordDialogFragment
import app.viewer.SearchResultFragment
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFPreloadActivity
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.concurrent.CountDownLatch

/** Issue 17: the file-opening screen and the PDF viewer's search label and dialogs, as a user sees them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue17ViewerTest {
  private val app get() = RuntimeEnvironment.getApplication()
  /**
   * Reset before each test to the Documents folder of the fresh external storage.
   */
  private lateinit var dir: File

  @Before
  fun files() {
    ShadowEnvironment.addExternalDir("storage")
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    dir = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
  }

  @Test
  fun openingScreenShowsTheTileAndNoContinueWhileCopying() {
    val pdf = File(dir, "report.pdf").also { writePdf(it, listOf("Alpha")) }
    // another app hands the file out slowly: the copy takes until the test lets it end
    Robolectric.setupContentProvider(OtherAppFiles::class.java, "com.issue17.files")
    // The file is registered under its name, and the content Uri below ends in that name.
    OtherAppFiles.files[pdf.name] = pdf
    val uri = Uri.parse("content://com.issue17.files/" + pdf.name)
    val copying = CountDownLatch(1)
    // Any open of the Uri blocks on the latch, so the copy cannot finish until the test counts the
    // latch down.
    shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { copying.await(); pdf.inputStream() }
    val intent = Intent(Intent.ACTION_VIEW).setClass(app, PDFPreloadActivity::class.java).setDataAndType(uri, "application/pdf")
    val a = Robolectric.buildActivity(PDFPreloadActivity::class.java, intent).setup().get()
    settle(15)
    // While the copy waits, the screen must stay open and must not show its continue button.
    assertFalse(a.isFinishing)
    assertFalse(a.binding.actionButton.isShown)
    // the tile is drawn where it lies, not covered by its card
    val tile = a.binding.imageView
    assertTrue(tile.isShown && tile.width > 0)
    val screen = snapshot(a.window.decorView, "preload")
    // The tile is drawn on its own, to compare with what the whole window shows at the same point.
    val own = Bitmap.createBitmap(tile.width, tile.height, Bitmap.Config.ARGB_8888).also { tile.draw(Canvas(it)) }
    val at = IntArray(2).also { tile.getLocationInWindow(it) }
    // An equal centre pixel means nothing is drawn over the tile. The alpha check below rules out
    // both being transparent.
    assertEquals(own.getPixel(tile.width / 2, tile.height / 2), screen.getPixel(at[0] + tile.width / 2, at[1] + tile.height / 2))
    assertTrue(Color.alpha(own.getPixel(tile.width / 2, tile.height / 2)) > 0)
    // Releasing the latch lets the copy end. The screen must then finish and start the viewer.
    copying.countDown()
    // settle stops as soon as the screen is finishing. After 25 rounds it returns anyway, and the
    // next assertion reports the failure.
    settle { a.isFinishing }
    assertEquals(PDFViewerActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
  }

  @Test
  fun emptySearchSaysSoAndThePasswordCanBeRemembered() {
    val a = open(File(dir, "report.pdf").also { writePdf(it, listOf("Alpha page one")) }).get()
    val bar = a.binding.topBar.binding
    bar.ibOpenSearch.performClick()
    settle()
    val results = a.supportFragmentManager.findFragmentById(R.id.search_fragment_container) as SearchResultFragment
    bar.edtSearch.setText("nowhere")
    settle()
    // A word found nowhere must leave the results empty and show the not-found text with a real
    // size.
    assertTrue(results.results.isEmpty())
    val label = labelled(results.binding!!.root, app.getString(R.string.msg_search_not_found))
    assertTrue(label.width > 0 && label.height > 0)

    // Two pages of text are written, behind the password given as the last argument.
    val locked = File(dir, "locked.pdf").also { writePdf(it, listOf("Secret one", "Secret two"), "open sesame") }
    var c = open(locked)
    val dialog = c.get().supportFragmentManager.findFragmentByTag("PasswordDialog") as PasswordDialogFragment
    val remember = labelled(dialog.binding!!.root, app.getString(R.string.remember_password))
    snapshot(remember.rootView, "password")
    tapOnScreen(remember)
    // The remember control must show its chosen state once tapped.
    assertTrue(remember.isSelected)
    dialog.binding!!.passwordInput.setText("open sesame")
    dialog.binding!!.confirmButton.performClick()
    // Waits until the password has opened the document, then expects both pages.
    settle { c.get().binding.pdfView.pageCount > 0 }
    assertEquals(2, c.get().binding.pdfView.pageCount)
    // The activity is taken down fully so that the second open starts a new viewer.
    c.pause().stop().destroy()
    settle(5)
    // opened again: no question, the saved password opens it
    c = open(locked)
    assertNull(c.get().supportFragmentManager.findFragmentByTag("PasswordDialog"))
    // The second viewer must open both pages with no dialog, so the password saved at the first
    // open is used.
    assertEquals(2, c.get().binding.pdfView.pageCount)
  }

  @Test
  fun textDialogShowsNoStaleButtonOnceTheTextIsIn() {
    val scan = File(dir, "scan.pdf")
    val page = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    // Bold text 110 px high is drawn on a white 800×300 bitmap. This image is the page's only
    // content, so any text that is found must come from reading the image.
    Canvas(page).drawText("HELLO OCR", 30f, 190f, Paint().apply { textSize = 110f; isAntiAlias = true; typeface = android.graphics.Typeface.DEFAULT_BOLD })
    val png = ByteArrayOutputStream().also { page.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    // Landscape A6 with no margins, with the image scaled to fit it, so the text fills the page.
    Document(PageSize.A6.rotate(), 0f, 0f, 0f, 0f).apply {
      PdfWriter.getInstance(this, FileOutputStream(scan)); open()
      add(Image.getInstance(png).apply { scaleToFit(pageSize.width, pageSize.height) }); close()
    }
    val a = open(scan).get()
    a.binding.topBar.binding.ibScanI.performClick()
    settle()
    val dialog = a.supportFragmentManager.findFragmentByTag("FileContentDialog") as FileContentDialog
    val action = labelled(dialog.binding!!.root, app.getString(R.string.action_perform_ocr))
    snapshot(action.rootView, "text-dialog")
    tapOnScreen(action)
    // Up to 300 rounds, or 90 s of looper time, for the read text to appear in the input.
    settle(300) { !dialog.binding!!.searchInput.text.isNullOrEmpty() }
    assertTrue(dialog.binding!!.searchInput.text.toString().contains("HELLO"))
    assertTrue(dialog.binding!!.searchInput.isShown)
    // Once the text is in, the input must be shown and the action button hidden.
    assertFalse(dialog.binding!!.actionButton.isShown)
  }

  /**
   * Returns the controller and not the activity, so a test can drive the lifecycle, as the
   * password test does with pause, stop and destroy.
   */
  private fun open(file: File): ActivityController<PDFViewerActivity> {
    val intent = Intent(app, PDFViewerActivity::class.java).putExtra("arg_path", file.path)
    val c = Robolectric.buildActivity(PDFViewerActivity::class.java, intent).setup()
    // Stops waiting at whichever comes first: loaded pages or the password dialog. A locked file
    // never reaches pages until the password is entered.
    settle(200) { c.get().binding.pdfView.pageCount > 0 || c.get().supportFragmentManager.findFragmentByTag("PasswordDialog") != null }
    settle(5)
    return c
  }
}

/**
 * Each round advances the main looper by 300 ms. The condition is checked before the 20 ms sleep,
 * so a condition that already holds returns after the first round. Returning at the end does not
 * fail the test.
 */
private fun settle(times: Int = 25, until: () -> Boolean = { false }) {
  for (i in 0 until times) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    if (until()) return
    Thread.sleep(20)
  }
}
