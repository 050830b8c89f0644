/*
 * Checks the file search's five type buttons and the photo picker's empty text. The search test
 * writes files named orbit in five formats into external storage with OpenPDF, Apache POI and
 * plain text. It searches for orbit, then taps the buttons so that one type is on at a time, and
 * expects just the file of that type. The picker test opens the picker on an empty media store,
 * adds one image row, and opens a new picker. waitSearch and idle drive the main looper while the
 * search task runs.
 */
package com.rendanex.pdfscanner

import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.pdfscanner.model.FileSearch
import com.rendanex.pdfscanner.ui.picker.PhotosPickerActivity
import com.rendanex.pdfscanner.ui.search.SearchFileActivity
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** Issue 17: the search's type buttons and the picker's empty text, as a user sees them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue17SearchAndPickerTest {
  private val app get() = RuntimeEnvironment.getApplication()

  @Test
  fun eachSearchTypeButtonFiltersTheTypeItShows() {
    // Environment.getExternalStorageDirectory then points at a folder the test can write, where
    // the search looks for files.
    ShadowEnvironment.addExternalDir("storage")
    val docs = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
    // Every file holds or is named orbit, so one query finds all five when every type is on. The
    // slide show holds no text, so only its name can match.
    Document().also { PdfWriter.getInstance(it, File(docs, "orbit.pdf").outputStream()); it.open(); it.add(Paragraph("orbit")); it.close() }
    XWPFDocument().use { d -> d.createParagraph().createRun().setText("orbit"); File(docs, "orbit.docx").outputStream().use { d.write(it) } }
    XMLSlideShow().use { s -> s.createSlide(); File(docs, "orbit.pptx").outputStream().use { s.write(it) } }
    XSSFWorkbook().use { w -> w.createSheet().createRow(0).createCell(0).setCellValue("orbit"); File(docs, "orbit.xlsx").outputStream().use { w.write(it) } }
    File(docs, "orbit.txt").writeText("orbit")
    val a = Robolectric.buildActivity(SearchFileActivity::class.java, Intent(app, SearchFileActivity::class.java)).setup().get()
    idle()
    val row = a.binding.contentLayout
    val buttons = (0 until row.childCount).map { row.getChildAt(it) }
    // One button per format is expected, in the row's child order.
    assertEquals(5, buttons.size)
    snapshot(a.window.decorView, "search")
    // the buttons that are off are dimmed
    assertTrue(buttons.any { !it.isSelected })
    // Selected buttons are fully opaque, and buttons that are off have alpha 0.1 exactly.
    buttons.forEach { assertEquals(if (it.isSelected) 1f else 0.1f, it.alpha) }
    a.binding.searchInput.setText("orbit")
    // The search starts from the keyboard's search action, as a user would start it.
    a.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    waitSearch(a)
    // Maps each button's content description to the extension its file must have. A description
    // not in the map gives a null extension, and the assertion below then fails.
    val shows = mapOf(R.string.section_doc to "docx", R.string.section_pdf to "pdf", R.string.section_ppt to "pptx",
      R.string.section_txt to "txt", R.string.section_xls to "xlsx").mapKeys { app.getString(it.key) }
    // one type on at a time, by taps: only the files of the type the button shows are found
    for (target in buttons) {
      // Turns off every other selected button first, waiting for each search to end, so only the
      // target can remain on.
      buttons.filter { it !== target && it.isSelected }.forEach { tapOnScreen(it); waitSearch(a) }
      if (!target.isSelected) { tapOnScreen(target); waitSearch(a) }
      assertEquals(1f, target.alpha)
      // The result list must be exactly the one file of the target's type.
      assertEquals(listOf("orbit." + shows[target.contentDescription.toString()]), a.resultList.map { (it as FileSearch).info.displayName })
    }
  }

  @Test
  fun pickerSaysNothingHereOnlyWhenThereIsNothing() {
    // Registers Issue10PickerTest's DeviceMediaStore as the media store, so the picker reads the
    // rows this test inserts.
    Robolectric.setupContentProvider(Issue10PickerTest.DeviceMediaStore::class.java, MediaStore.AUTHORITY)
    var picker = Robolectric.buildActivity(PhotosPickerActivity::class.java, Intent(app, PhotosPickerActivity::class.java)).setup().get()
    idle()
    // With no rows, the empty text must be on screen, found by its words.
    assertTrue(labelled(picker.window.decorView, app.getString(R.string.lay_empty)).isShown)
    app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
      put(MediaStore.Images.Media.DATA, Issue5ScannerTest.drawPage(app, Color.BLUE).path)
      put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
      put(MediaStore.Images.Media.SIZE, 1000)
      put(MediaStore.Images.Media.DATE_TAKEN, 1000L)
      put(MediaStore.Images.Media.BUCKET_ID, "camera")
      put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera")
    })
    // A new picker is built so that it reads the store with the new row in it.
    picker = Robolectric.buildActivity(PhotosPickerActivity::class.java, Intent(app, PhotosPickerActivity::class.java)).setup().get()
    Issue5ScannerTest.idleUntil("media") { picker.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount == 1 }
    idle()
    snapshot(picker.window.decorView, "picker")
    // The empty view must be hidden once the list holds one image.
    assertFalse(picker.findViewById<View>(R.id.empty_view_content).isShown)
  }

  private fun waitSearch(a: SearchFileActivity) {
    // Up to 500 rounds, each with one idle of 300 ms of looper time and 30 ms of real sleep. That
    // allows about 15 s of real time before the error.
    repeat(500) {
      idle(1)
      // Once the task is done, a full idle lets its results reach the list.
      if (a.searchTask!!.isDone) { idle(); return }
      Thread.sleep(10)
    }
    throw AssertionError("search did not end")
  }

  /**
   * Each round advances the main looper by 300 ms and then sleeps 20 ms of real time. The default
   * of 10 rounds covers 3 s of looper time.
   */
  private fun idle(times: Int = 10) = repeat(times) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    Thread.sleep(20)
  }
}
