/*
 * Robolectric tests write real Word, Excel, PowerPoint and text files with Apache POI into a fake
 * Documents folder, then open them by path in OfficeViewerActivity. The top bar's ibTOC text,
 * "current/total", is the main probe: page counts, search jumps and the page restored on reopening
 * are all read from it. Loading happens off the main thread, so open() and the file-level settle()
 * advance the looper clock in 300 ms steps, with short sleeps, until the counter or an error
 * dialog appears.
 */
package com.rendanex.pdfscanner

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.viewer.FileContentDialog
import app.viewer.FileViewerOpFragment
import app.viewer.TableContentDialogFragment
import com.rendanex.pdfscanner.ui.viewer.office.OfficeViewerActivity
import org.apache.poi.hslf.usermodel.HSLFSlideShow
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Issue 8: the office viewer on Word, Excel, PowerPoint and text files written with POI. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue8OfficeViewerTest {
  private lateinit var dir: File

  @Before
  fun files() {
    ShadowEnvironment.addExternalDir("storage")
    // each test has new app folders: FileProvider must not keep the roots of an earlier one
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    dir = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
  }

  @Test
  fun wordFindFindNextCopyShareAndReadingRecord() {
    val docx = File(dir, "notes.docx")
    XWPFDocument().use { doc ->
      // two pages of text, "needle" once on each
      for (i in 0 until 80) doc.createParagraph().createRun().setText(if (i == 3 || i == 70) "a needle here" else "line $i of plain filler words for the page")
      docx.outputStream().use { doc.write(it) }
    }
    var c = open(docx)
    var a = c.get()
    val bar = a.binding.topBar.binding
    assertEquals("1/2", bar.ibTOC.text.toString())
    bar.ibOpenSearch.performClick()
    bar.edtSearchOffice.setText("needle")
    // The first find stays on page 1; the second jumps to the hit on page 2.
    bar.ibFind.performClick()
    settle()
    assertEquals("1/2", bar.ibTOC.text.toString())
    bar.ibFind.performClick()
    settle()
    assertEquals("2/2", bar.ibTOC.text.toString())
    // the found text is the selection: the copy button shows it in the text dialog
    bar.ibScanI.performClick()
    settle()
    val dialog = a.supportFragmentManager.findFragmentByTag("FileContentDialog") as FileContentDialog
    assertEquals("needle", dialog.binding!!.searchInput.text.toString())
    dialog.dismiss()
    settle()
    // share from the panel
    a.binding.fab.performClick()
    settle()
    val op = a.supportFragmentManager.findFragmentById(R.id.host_fragment_container) as FileViewerOpFragment
    val grid = op.binding!!.recyclerView
    (0 until grid.childCount).map { grid.getChildAt(it) }.first { texts(it).contains(a.getString(R.string.share)) }.performClick()
    val share = shadowOf(a).nextStartedActivity
    assertEquals(Intent.ACTION_SEND, share.action)
    assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", share.type)
    // the reading record keeps the page for the next opening
    c.pause().stop().destroy()
    settle()
    c = open(docx)
    a = c.get()
    assertEquals("2/2", a.binding.topBar.binding.ibTOC.text.toString())
  }

  @Test
  fun sheetsSlidesAndTextOpenWithTheirCountsAndText() {
    val xlsx = File(dir, "budget.xlsx")
    val xls = File(dir, "old.xls")
    // The same two sheets are written both as .xlsx and as .xls.
    for ((file, book) in listOf(xlsx to XSSFWorkbook(), xls to HSSFWorkbook())) book.use { writeBook(it, file) }
    val pptx = File(dir, "talk.pptx")
    XMLSlideShow().use { show ->
      for (t in listOf("Intro", "Plan", "Thanks")) show.createSlide().createTextBox().setText("$t slide")
      pptx.outputStream().use { show.write(it) }
    }
    val ppt = File(dir, "old.ppt")
    HSLFSlideShow().use { show ->
      for (t in listOf("Intro", "Thanks")) show.createSlide().createTextBox().setText("$t slide")
      ppt.outputStream().use { show.write(it) }
    }
    val txt = File(dir, "readme.txt").apply { writeText("just one short page\nof plain text") }
    // file, pages, a word and the page it is on
    val cases = listOf(Triple(xlsx, "1/2", "Total" to "2/2"), Triple(xls, "1/2", "Total" to "2/2"),
      Triple(pptx, "1/3", "Thanks" to "3/3"), Triple(ppt, "1/2", "Thanks" to "2/2"), Triple(txt, "1/1", "plain" to "1/1"))
    for ((file, count, find) in cases) {
      val a = open(file).get()
      val bar = a.binding.topBar.binding
      // The file name is the assert message, so a failure names its case.
      assertEquals(file.name, count, bar.ibTOC.text.toString())
      bar.edtSearchOffice.setText(find.first)
      bar.ibFind.performClick()
      settle()
      assertEquals(file.name, find.second, bar.ibTOC.text.toString())
    }
    // the sheets are listed by name; a row opens its sheet
    val a = open(xlsx).get()
    a.binding.topBar.binding.ibTOC.performClick()
    settle()
    val toc = a.supportFragmentManager.findFragmentByTag("TabContentDialog") as TableContentDialogFragment
    val rows = toc.binding!!.listView
    // One row per sheet, in workbook order.
    assertEquals(listOf("Costs", "Sum"), (0 until rows.childCount).map { texts(rows.getChildAt(it)).first() })
    rows.getChildAt(1).performClick()
    settle()
    assertEquals("2/2", a.binding.topBar.binding.ibTOC.text.toString())
  }

  @Test
  fun missesAndBrokenFilesAreReported() {
    val docx = File(dir, "short.docx")
    XWPFDocument().use { doc -> doc.createParagraph().createRun().setText("only this"); docx.outputStream().use { doc.write(it) } }
    val a = open(docx).get()
    val bar = a.binding.topBar.binding
    // nothing selected yet: copying gives a hint instead of a dialog
    bar.ibScanI.performClick()
    settle()
    // With no selection, no text dialog is added.
    assertEquals(null, a.supportFragmentManager.findFragmentByTag("FileContentDialog"))
    bar.edtSearchOffice.setText("absent")
    bar.ibFind.performClick()
    settle()
    assertEquals(a.getString(R.string.msg_search_not_found), ShadowToast.getTextOfLatestToast())
    // a file that is no office document: an error dialog that closes the viewer
    val broken = File(dir, "broken.xlsx").apply { writeText("not a workbook") }
    val b = open(broken).get()
    // Collects every text in the latest dialog's window to find the error message.
    val shown = texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
    assertTrue(shown.toString(), shown.contains(b.getString(R.string.error_read_file_failed)))
  }

  private fun writeBook(book: Workbook, file: File) {
    book.createSheet("Costs").createRow(0).apply { createCell(0).setCellValue("Rent"); createCell(1).setCellValue(500.0) }
    book.createSheet("Sum").createRow(0).apply { createCell(0).setCellValue("Total"); createCell(1).setCellValue(500.0) }
    file.outputStream().use { book.write(it) }
  }

  private fun open(file: File): ActivityController<OfficeViewerActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), OfficeViewerActivity::class.java).putExtra("arg_path", file.path)
    val c = Robolectric.buildActivity(OfficeViewerActivity::class.java, intent).setup()
    // Up to 200 rounds, ending early once the counter has text or a dialog shows (the broken-file
    // case); 5 more rounds then let the rest of the opening finish.
    settle(200) { c.get().binding.topBar.binding.ibTOC.text.isNotEmpty() || org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
    settle(5)
    return c
  }
}

/**
 * Each round advances the looper clock 300 ms, running due tasks, then checks until; the 20 ms
 * sleep lets worker threads post. The default of 25 rounds covers 7.5 s of looper time.
 */
private fun settle(times: Int = 25, until: () -> Boolean = { false }) {
  for (i in 0 until times) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    if (until()) return
    Thread.sleep(20)
  }
}
