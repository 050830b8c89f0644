/*
 * Exercises `PDFViewerActivity` under Robolectric on PDFs written with OpenPDF. It covers the page
 * counter, table of contents, restored page and zoom, search, password entry, the text dialog with
 * OCR, and the info panel. Setup writes a three-page `report.pdf` into the simulated Documents
 * folder and clears the static `FileProvider` root cache. `open` launches the viewer by `arg_path`
 * and pumps the looper until pages load or the password dialog appears. The tests then drive the
 * views by clicks and read results back through the top-level helpers at the end of the file.
 */
package com.rendanex.pdfscanner

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewer.FileContentDialog
import app.viewer.FileViewerOpFragment
import app.viewer.PasswordDialogFragment
import app.viewer.SearchResultFragment
import app.viewer.TableContentDialogFragment
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.pdfscanner.model.Tag
import com.rendanex.pdfscanner.model.TagLink
import com.rendanex.pdfscanner.model.ViewerSettings
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** Issue 8: the PDF viewer on PDFs written with OpenPDF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue8PdfViewerTest {
  /**
   * Rewritten by each test's setup, so every test starts from the same three-page file.
   */
  private lateinit var pdf: File

  @Before
  fun files() {
    // Gives `getExternalStorageDirectory` a root so the Documents folder can be created.
    ShadowEnvironment.addExternalDir("storage")
    // each test has new app folders: FileProvider must not keep the roots of an earlier one
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    val dir = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
    pdf = File(dir, "report.pdf")
    // One paragraph per page; these exact strings are what the table of contents rows and search
    // hits are expected to show.
    writePdf(pdf, listOf("Alpha page one", "Bravo page two", "Charlie page three"))
  }

  @Test
  fun pagesCounterTableOfContentsAndReadingRestored() {
    // A `var`, because the same controller slot is reused when the file is opened a second time.
    var c = open(pdf)
    var a = c.get()
    assertEquals(3, a.binding.pdfView.pageCount)
    assertEquals("1/3", a.binding.topBar.binding.ibTOC.text.toString())
    // Rendered text counts as dark pixels, so a count of 0 would mean nothing was drawn.
    assertTrue("page drawn", darkPixels(a.binding.pdfView) > 0)
    // the table of contents lists each page by its text; a row opens that page
    a.binding.topBar.binding.ibTOC.performClick()
    settle()
    val toc = a.supportFragmentManager.findFragmentByTag("TabContentDialog") as TableContentDialogFragment
    val rows = toc.binding!!.listView
    assertEquals(listOf("Alpha page one", "Bravo page two", "Charlie page three"), (0 until 3).map { rowText(rows, it) })
    // Row 2 is the third page: `currentPage` is zero-based (2), while the counter is one-based
    // ("3/3").
    rows.getChildAt(2).performClick()
    settle()
    assertEquals(2, a.binding.pdfView.currentPage)
    assertEquals("3/3", a.binding.topBar.binding.ibTOC.text.toString())
    // Zooms, then pauses, stops and destroys the activity, so the reopen below can only get page 2
    // and zoom 2 from what was saved.
    a.binding.pdfView.zoomTo(2f)
    c.pause().stop().destroy()
    settle()
    // opened again: the same page and zoom
    c = open(pdf)
    a = c.get()
    assertEquals(2, a.binding.pdfView.currentPage)
    // 0.01 allows for float rounding in the restored zoom.
    assertEquals(2f, a.binding.pdfView.zoom, 0.01f)
    assertEquals("3/3", a.binding.topBar.binding.ibTOC.text.toString())
  }

  @Test
  fun searchListsHitsAndGoesToThePage() {
    val a = open(pdf).get()
    val bar = a.binding.topBar.binding
    bar.ibOpenSearch.performClick()
    settle()
    val results = a.supportFragmentManager.findFragmentById(R.id.search_fragment_container) as SearchResultFragment
    // "page t" matches "Bravo page two" and "Charlie page three" but not "Alpha page one", so hits
    // fall on zero-based pages 1 and 2.
    bar.edtSearch.setText("page t")
    // Up to 100 rounds, because search results may arrive after several looper turns.
    settle(100) { results.results.isNotEmpty() }
    // "page two" and "page three" are found, each with its page
    assertEquals(listOf(1, 2), results.results.map { it.page })
    val list = results.binding!!.recyclerView
    // The second hit's row shows "3", the one-based number of page index 2.
    assertTrue(texts(list.getChildAt(1)).any { it.contains("3") })
    list.getChildAt(1).performClick()
    settle()
    assertEquals(2, a.binding.pdfView.currentPage)
    bar.edtSearch.setText("nowhere")
    settle()
    assertTrue(results.results.isEmpty())
  }

  @Test
  fun passwordIsAskedAndAWrongOneRefused() {
    val locked = File(pdf.parentFile, "locked.pdf")
    // The user password opens the file; "owner" is the owner password, and only printing is
    // allowed.
    writePdf(locked, listOf("Secret one", "Secret two"), "open sesame")
    val a = open(locked).get()
    // Zero pages while locked: the viewer waits for a password instead of loading.
    assertEquals(0, a.binding.pdfView.pageCount)
    enterPassword(a, "wrong")
    assertEquals(0, a.binding.pdfView.pageCount)
    // A wrong password keeps the activity open, so the user can try again.
    assertTrue(!a.isFinishing)
    // asked again, and the right one opens the document
    enterPassword(a, "open sesame")
    assertEquals(2, a.binding.pdfView.pageCount)
    // The right password opens the file and also removes the dialog.
    assertNull(a.supportFragmentManager.findFragmentByTag("PasswordDialog"))
  }

  @Test
  fun textDialogCopiesSharesAndRunsOcrOnAScannedPage() {
    val a = open(pdf).get()
    a.binding.topBar.binding.ibScanI.performClick()
    settle()
    var dialog = a.supportFragmentManager.findFragmentByTag("FileContentDialog") as FileContentDialog
    // The dialog starts with the text of the current page, here page one.
    assertEquals("Alpha page one", dialog.binding!!.searchInput.text.toString().trim())
    dialog.binding!!.root.findViewById<View>(R.id.action_copy).performClick()
    val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
    assertEquals("Alpha page one", clip.getItemAt(0).text.toString().trim())
    dialog.binding!!.root.findViewById<View>(R.id.action_share).performClick()
    val chooser = shadowOf(a).nextStartedActivity
    // Sharing goes through a chooser, and the actual send intent is wrapped in its `EXTRA_INTENT`.
    val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals("Alpha page one", shared.getStringExtra(Intent.EXTRA_TEXT)!!.trim())

    // a scanned page has no text: OCR reads the page image
    val scan = File(pdf.parentFile, "scan.pdf")
    // The page holds only an image, so there is no text layer and OCR must be used.
    writeImagePdf(scan, textPng("HELLO OCR"))
    val b = open(scan).get()
    b.binding.topBar.binding.ibScanI.performClick()
    settle()
    dialog = b.supportFragmentManager.findFragmentByTag("FileContentDialog") as FileContentDialog
    val action = dialog.binding!!.actionButton
    // The OCR action is available for a page without text.
    assertTrue(action.isEnabled)
    action.performClick()
    // OCR may take long, so up to 300 rounds run, stopping as soon as any text appears.
    settle(300, until = { !dialog.binding!!.searchInput.text.isNullOrEmpty() })
    assertTrue(dialog.binding!!.searchInput.text.toString(), dialog.binding!!.searchInput.text.toString().contains("HELLO"))
  }

  @Test
  fun infoPanelTagsShareEditAndDarkMode() {
    // Adds three tags, then links the file only to "Bills".
    Tag.addTag("Work")
    Tag.addTag("Bills")
    Tag.addTag("Bill")
    TagLink.addTag(pdf.path, "Bills")
    val a = open(pdf).get()
    a.binding.fab.performClick()
    settle()
    val op = a.supportFragmentManager.findFragmentById(R.id.host_fragment_container) as FileViewerOpFragment
    val shown = texts(op.requireView())
    assertTrue(shown.toString(), shown.contains("report.pdf"))
    assertTrue(shown.toString(), shown.any { it.contains("Documents") })
    val info = a.fileInfo!!
    assertTrue(info.modifiedDisplay().isNotEmpty())
    // Size and modified date appear formatted by the `size_k` and `modified_k` string resources.
    assertTrue(shown.toString(), shown.containsAll(listOf(a.getString(R.string.size_k, info.sizeDisplay()), a.getString(R.string.modified_k, info.modifiedDisplay()))))
    // tag chips: a tap adds the tag to the file, a second tap removes it
    val chips = op.binding!!.tagContainer
    // Chips follow the order the tags were added, with the all-files tag last.
    assertEquals(listOf("Work", "Bills", "Bill", a.getString(R.string.all_files_tag)), chips.getTags())
    // only the file's own tags are selected: "Bill" is a part of "Bills", not one of its tags
    assertEquals(listOf(false, true, false), (0..2).map { chips.getTagView(it).isSelected })
    // A first tap links "Work" to the file's path, and the second tap below unlinks it.
    chips.getTagView(0).performClick()
    assertTrue(TagLink.findByPath(pdf.path)!!.strTags.contains("Work"))
    chips.getTagView(0).performClick()
    assertTrue(!TagLink.findByPath(pdf.path)!!.strTags.contains("Work"))
    // features: share, dark mode, edit
    val grid = op.binding!!.recyclerView
    // The share feature starts an ACTION_SEND with the PDF type and a stream uri.
    feature(grid, a.getString(R.string.share)).performClick()
    val share = shadowOf(a).nextStartedActivity
    assertEquals(Intent.ACTION_SEND, share.action)
    assertEquals("application/pdf", share.type)
    assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
    a.binding.fab.performClick()
    settle()
    feature(grid, a.getString(R.string.dark_mode)).performClick()
    settle()
    // Dark mode is both stored in `ViewerSettings` and applied to the PDF view.
    assertTrue(ViewerSettings.get().isDarkMode)
    assertTrue(a.binding.pdfView.isNightMode)
    feature(grid, a.getString(R.string.edit)).performClick()
    val edit = shadowOf(a).nextStartedActivity
    assertEquals(PrepareScanActivity::class.java.name, edit.component!!.className)
    assertEquals("EDIT_PDF", edit.action)
    // Edit hands the file's path to `PrepareScanActivity` through the "EDIT_PDF" action.
    assertEquals(pdf.path, edit.getStringExtra("arg_pdf_path"))
  }

  /**
   * Types a password and confirms it, then waits until pages load or a password dialog is shown.
   * Five further rounds let any remaining work settle.
   */
  private fun enterPassword(a: PDFViewerActivity, password: String) {
    val dialog = a.supportFragmentManager.findFragmentByTag("PasswordDialog") as PasswordDialogFragment
    dialog.binding!!.passwordInput.setText(password)
    dialog.binding!!.confirmButton.performClick()
    settle(200) { a.binding.pdfView.pageCount > 0 || a.supportFragmentManager.findFragmentByTag("PasswordDialog") != null }
    settle(5)
  }

  /**
   * Launches the viewer on a path and returns the controller, so a test can drive the lifecycle,
   * for example to destroy and reopen.
   */
  private fun open(file: File): ActivityController<PDFViewerActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity::class.java).putExtra("arg_path", file.path)
    val c = Robolectric.buildActivity(PDFViewerActivity::class.java, intent).setup()
    val fm = c.get().supportFragmentManager
    // The stop condition also accepts the password dialog, because an encrypted file loads no
    // pages until a password is given.
    settle(200) { c.get().binding.pdfView.pageCount > 0 || fm.findFragmentByTag("PasswordDialog") != null }
    settle(5)
    return c
  }
}

/**
 * Finds a feature cell by a visible text equal to `name`. Only laid-out children are searched, and
 * `first` throws if none matches.
 */
private fun feature(grid: RecyclerView, name: String): View =
  (0 until grid.childCount).map { grid.getChildAt(it) }.first { texts(it).contains(name) }

/**
 * The first visible non-blank text inside row `i`.
 */
private fun rowText(list: RecyclerView, i: Int) = texts(list.getChildAt(i)).first()

/**
 * Counts pixels whose red, green and blue are all below 100. The view must already have a nonzero
 * width and height, or creating the bitmap fails.
 */
private fun darkPixels(view: View): Int {
  val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
  view.draw(Canvas(bitmap))
  val px = IntArray(bitmap.width * bitmap.height)
  bitmap.getPixels(px, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
  return px.count { Color.red(it) < 100 && Color.green(it) < 100 && Color.blue(it) < 100 }
}

/**
 * An 800x300 white PNG with bold black text of size 110, drawn with its baseline at y 190.
 */
private fun textPng(text: String): ByteArray {
  val bitmap = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888)
  bitmap.eraseColor(Color.WHITE)
  val paint = Paint().apply { color = Color.BLACK; textSize = 110f; isAntiAlias = true; typeface = android.graphics.Typeface.DEFAULT_BOLD }
  Canvas(bitmap).drawText(text, 30f, 190f, paint)
  return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}

/**
 * A landscape A6 page with zero margins, holding a single image scaled to fit inside the page.
 */
private fun writeImagePdf(file: File, png: ByteArray) {
  val doc = Document(PageSize.A6.rotate(), 0f, 0f, 0f, 0f)
  PdfWriter.getInstance(doc, FileOutputStream(file))
  doc.open()
  doc.add(Image.getInstance(png).apply { scaleToFit(doc.pageSize.width, doc.pageSize.height) })
  doc.close()
}

/**
 * Writes one A6 page per string. When `password` is given, the file is encrypted with 128-bit
 * standard encryption.
 */
internal fun writePdf(file: File, pages: List<String>, password: String? = null) {
  val doc = Document(PageSize.A6)
  val writer = PdfWriter.getInstance(doc, FileOutputStream(file))
  if (password != null) writer.setEncryption(password.toByteArray(), "owner".toByteArray(), PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128)
  doc.open()
  // `newPage` is called before every string except the first, so three strings give exactly three
  // pages.
  pages.forEachIndexed { i, t -> if (i > 0) doc.newPage(); doc.add(Paragraph(t)) }
  doc.close()
}

/**
 * 25 rounds by default, which is 7.5 s of simulated looper time, ending early once `until` holds.
 */
private fun settle(times: Int = 25, until: () -> Boolean = { false }) {
  for (i in 0 until times) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    if (until()) return
    Thread.sleep(20)
  }
}

/**
 * Collects non-blank `TextView` texts depth-first in view-tree order. Any view that is not VISIBLE
 * is skipped together with its whole subtree.
 */
internal fun texts(view: View): List<String> {
  val out = ArrayList<String>()
  fun walk(v: View) {
    if (v.visibility != View.VISIBLE) return
    if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
    if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
  }
  walk(view)
  return out
}
