/*
 * Robolectric tests for browsing documents on shared storage. They cover the category screen with
 * its type tabs, list/grid toggle and name filter; the search screen, which matches file names and
 * text inside PDF, Word and text files; and the PDF picker that PrepareScanActivity launches. Each
 * test writes real files into a Documents folder created in the before step: PDFs are built with
 * the com.lowagie writer and .docx files with Apache POI, so the app's readers have genuine
 * content to extract. Screens fill their lists later rather than during setup, so checks poll
 * through expectNames, waitSearch or idle, which advance the main looper's clock and sleep between
 * rounds.
 */
package com.rendanex.pdfscanner

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.JsonParser
import com.lowagie.text.Document
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.pdfscanner.model.Content
import com.rendanex.pdfscanner.model.ContentWrapper
import com.rendanex.pdfscanner.model.FileSearch
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity
import com.rendanex.pdfscanner.ui.picker.PdfPickerActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import com.rendanex.pdfscanner.ui.search.SearchFileActivity
import com.rendanex.pdfscanner.ui.view.HighLightTextView
import com.rendanex.pdfscanner.ui.viewer.office.OfficeViewerActivity
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity
import java.io.File
import java.io.FileOutputStream
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** File browsing: the category screen, the file search and the PDF picker, over files the test writes to shared storage. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue4FilesTest {
  /**
   * The folder every test writes its files into, under the registered external storage root.
   */
  private lateinit var docs: File

  @Before
  fun storage() {
    ShadowEnvironment.addExternalDir("storage")
    // mkdirs is needed because a freshly registered storage directory has no Documents folder.
    docs = File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }
  }

  @Test
  fun fileCategoriesListFilterAndOpen() {
    val alpha = pdf("alpha report.pdf", "Alpha text")
    pdf("beta notes.pdf", "Beta text")
    val letter = docx("letter.docx", "Dear reader")
    File(docs, "gamma.txt").writeText("gamma line")
    val app = RuntimeEnvironment.getApplication()
    val activity = Robolectric.buildActivity(FileCatActivity::class.java, Intent(app, FileCatActivity::class.java)).setup().get()
    val b = activity.binding
    // The six tabs come in a fixed order; the test relies on index 5 being TXT, 1 DOC and 0 PDF.
    assertEquals(listOf(".PDF", ".DOC", ".XLS", ".PPT", ".IMG", ".TXT"), (0 until b.tabLayout.tabCount).map { b.tabLayout.getTabAt(it)!!.text.toString() })
    val list = activity.fileListFragment!!.binding!!.listView
    // The PDF tab is selected at start, so gamma.txt and letter.docx are not listed yet.
    expectNames(list, "alpha report.pdf", "beta notes.pdf")

    // the TXT tab, then the DOC tab
    b.tabLayout.getTabAt(5)!!.select()
    expectNames(list, "gamma.txt")
    b.tabLayout.getTabAt(1)!!.select()
    expectNames(list, "letter.docx")
    // A .docx row opens OfficeViewerActivity, passing the file path in arg_path.
    row(list, 0).performClick(); idle()
    var started = shadowOf(activity).nextStartedActivity
    assertEquals(OfficeViewerActivity::class.java.name, started.component!!.className)
    assertEquals(letter.path, started.getStringExtra("arg_path"))
    b.tabLayout.getTabAt(0)!!.select()
    expectNames(list, "alpha report.pdf", "beta notes.pdf")

    // list / grid toggle
    b.secondImageButton.performClick(); idle()
    assertTrue(list.layoutManager is GridLayoutManager)
    b.secondImageButton.performClick(); idle()
    assertTrue(list.layoutManager !is GridLayoutManager && list.layoutManager is LinearLayoutManager)

    // the search field fades in over the tabs and filters by name, the match highlighted
    b.firstImageButton.performClick(); idle()
    assertEquals(View.VISIBLE, b.textInput.visibility)
    assertEquals(View.INVISIBLE, b.tabLayout.visibility)
    // The filter ignores case: "ALPHA" matches "alpha report.pdf" and not "beta notes.pdf".
    b.textInput.setText("ALPHA"); idle()
    assertEquals(listOf("alpha report.pdf"), names(list))
    val name = row(list, 0).findViewById<HighLightTextView>(R.id.nameView).text as Spanned
    val span = name.getSpans(0, name.length, ForegroundColorSpan::class.java).single()
    // The highlight covers only the matched keyword: "alpha" is five characters at the start of
    // the name, giving span 0 to 5.
    assertEquals(0 to 5, name.getSpanStart(span) to name.getSpanEnd(span))
    // A PDF row opens PDFViewerActivity, whereas the .docx row above opened the office viewer.
    row(list, 0).performClick(); idle()
    started = shadowOf(activity).nextStartedActivity
    assertEquals(PDFViewerActivity::class.java.name, started.component!!.className)
    assertEquals(alpha.path, started.getStringExtra("arg_path"))
    val empty = activity.fileListFragment!!.binding!!.emptyView
    b.textInput.setText("zzz"); idle()
    // With no match the list has no children and the empty view is shown instead.
    assertEquals(0, list.childCount)
    assertEquals(View.VISIBLE, empty.visibility)
    // closing the field brings the tabs back and clears the filter
    b.firstImageButton.performClick(); idle()
    assertEquals(View.VISIBLE, b.tabLayout.visibility)
    assertEquals("", b.textInput.text.toString())
    assertEquals(2, names(list).size)
    assertEquals(View.GONE, empty.visibility)
    // Back with the search field closed finishes the screen directly.
    activity.onBackPressedDispatcher.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun searchFindsNamesAndTextInsideFiles() {
    // The name matches "orbit" but the text does not, so this file can only be found by its name.
    pdf("orbit plan.pdf", "nothing to see")
    val moon = pdf("moon.pdf", "unread")
    // This PDF holds the keyword only in its own text and has no read history; the result lists
    // below never include it, so a PDF's text is only searched through its stored read content.
    pdf("other.pdf", "orbit only inside the pdf, never read")
    val letter = docx("letter.docx", "Dear reader", "The ORBIT is stable", "Second orbit remark", "Third orbit note", "Fin")
    File(docs, "diary.txt").writeText("first line\nan orbit at night\nlast")
    // moon.pdf was read before: its text is in the read history
    val history = ReadHistory.get(moon.path)
    File(app().filesDir, "reading/${history.readingId}/content.json").apply { parentFile!!.mkdirs() }
      .writeText(JsonParser().toJson(ContentWrapper(listOf(Content(0, "Moons keep to their orbit around planets.")))))
    val activity = Robolectric.buildActivity(SearchFileActivity::class.java, Intent(app(), SearchFileActivity::class.java)).setup().get()
    idle()
    val b = activity.binding
    val progress = ArrayList<String>()
    // Every progress text is recorded because the field is cleared when the search ends, so the
    // final value alone would not show that 0% and 100% were reached.
    b.secondaryText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) { progress.add(s.toString()) }
    })
    // The keyword is trimmed before matching: in "The ORBIT is stable" the highlight runs from 4
    // to 9, the five letters of "orbit" after "The ", not eight characters with spaces.
    b.searchInput.setText("  orbit ")
    // Sending IME_ACTION_SEARCH to the field is what starts the search task; bottomLayout stays
    // visible until it ends.
    b.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    assertEquals(View.VISIBLE, b.bottomLayout.visibility)
    waitSearch(activity)
    assertEquals(View.GONE, b.bottomLayout.visibility)
    assertEquals("0%", progress.first())
    assertTrue(progress.toString(), "100%" in progress)
    // the .txt toggle is off at first
    var found = activity.resultList.map { it as FileSearch }
    // PDFs first (newest first), then the Word files
    assertEquals(listOf("moon.pdf", "orbit plan.pdf"), found.take(2).map { it.info.displayName }.sorted())
    assertEquals("letter.docx", found[2].info.displayName)
    val byName = found.associateBy { it.info.displayName }
    // A name match sets isFileContainKey and carries no snippets.
    assertTrue(byName["orbit plan.pdf"]!!.isFileContainKey)
    assertTrue(byName["orbit plan.pdf"]!!.contents.isEmpty())
    // A content match leaves isFileContainKey false and keeps the matching text as its snippet.
    assertFalse(byName["moon.pdf"]!!.isFileContainKey)
    assertTrue(byName["moon.pdf"]!!.contents.single().contains("their orbit around"))
    // Only the paragraphs containing the keyword are kept, in document order and regardless of
    // case; "Dear reader" and "Fin" are dropped.
    assertEquals(listOf("The ORBIT is stable", "Second orbit remark", "Third orbit note"), found[2].contents)
    // one row per file: its name, or its first snippet, the keyword highlighted
    val rows = b.fileList
    // The first two rows' order is not fixed, so they are checked by membership and only the third
    // is checked by position.
    val rowTexts = (0 until 3).map { rowText(rows, it) }
    assertTrue(rowTexts.toString(), "orbit plan.pdf" in rowTexts && rowTexts.any { it.contains("their orbit around") })
    assertEquals("The ORBIT is stable", rowTexts[2])
    val header = rows.getChildAt(2).findViewById<TextView>(R.id.tvFileName).text as Spanned
    val span = header.getSpans(0, header.length, ForegroundColorSpan::class.java).single()
    assertEquals(4 to 9, header.getSpanStart(span) to header.getSpanEnd(span))
    // the letter's group opens on its other snippets; a snippet opens the letter
    rows.getChildAt(2).performClick(); idle()
    assertEquals(listOf("Second orbit remark", "Third orbit note"), (3 until rows.childCount).map { rowText(rows, it) })
    rows.getChildAt(3).performClick(); idle()
    var started = shadowOf(activity).nextStartedActivity
    assertEquals(OfficeViewerActivity::class.java.name, started.component!!.className)
    assertEquals(letter.path, started.getStringExtra("arg_path"))

    // switching the .txt type on searches again, now over the text file as well
    b.imageFourth.performClick()
    waitSearch(activity)
    found = activity.resultList.map { it as FileSearch }
    // The text file comes after the Word file, and of diary.txt only the line holding the keyword
    // is kept.
    assertEquals(listOf("letter.docx", "diary.txt"), found.drop(2).map { it.info.displayName })
    assertEquals(listOf("an orbit at night"), found[3].contents)
    // a file found by name opens from its row
    rows.getChildAt(found.indexOfFirst { it.isFileContainKey }).performClick(); idle()
    started = shadowOf(activity).nextStartedActivity
    assertEquals(PDFViewerActivity::class.java.name, started.component!!.className)
    assertTrue(started.getStringExtra("arg_path")!!.endsWith("orbit plan.pdf"))
  }

  @Test
  fun searchRefusesAnEmptyKeywordAndAsksBeforeStopping() {
    pdf("one.pdf", "text"); pdf("two.pdf", "text")
    val activity = Robolectric.buildActivity(SearchFileActivity::class.java, Intent(app(), SearchFileActivity::class.java)).setup().get()
    idle()
    val b = activity.binding
    b.searchInput.setText("one")
    b.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    waitSearch(activity)
    // The task reference is kept so the test can prove by identity that the blank keyword starts
    // no new search.
    val search = activity.searchTask
    assertEquals(listOf("one.pdf"), activity.resultList.map { (it as FileSearch).info.displayName })
    // a blank keyword only shakes the bar: no new search, the results stay
    b.searchInput.setText("   ")
    b.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    assertTrue(search === activity.searchTask)
    // A non-null animation on the bar is the shake given for a blank keyword.
    assertTrue(b.searchBarLayout.animation != null)
    assertEquals("", b.secondaryText.text.toString())
    assertEquals(1, activity.resultList.size)
    // back during a search asks first; cancel keeps the screen, OK leaves it
    activity.searchTask = java.util.concurrent.FutureTask<Any?> { null }
    activity.onBackPressedDispatcher.onBackPressed(); idle()
    var dialog = ShadowDialog.getLatestDialog()
    // texts reads only shown views, so the check finds the stop_searching message as the dialog
    // displays it.
    assertTrue(texts(dialog.window!!.decorView).contains(activity.getString(R.string.stop_searching)))
    // secondButton cancels: the dialog closes and the screen stays; firstButton below confirms and
    // the screen finishes.
    dialog.findViewById<View>(R.id.secondButton).performClick(); idle()
    assertFalse(activity.isFinishing)
    activity.onBackPressedDispatcher.onBackPressed(); idle()
    dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<View>(R.id.firstButton).performClick(); idle()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun pdfPickerReturnsThePickedFileToPrepareScan() {
    // All-files access and the camera are granted up front, so PrepareScanActivity goes straight
    // to the picker without a permission screen.
    shadowOf(app().getSystemService(AppOpsManager::class.java))
      .setMode("android:manage_external_storage", app().applicationInfo.uid, app().packageName, AppOpsManager.MODE_ALLOWED)
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA)
    pdf("first.pdf", "one")
    val second = pdf("second.pdf", "one", "two", "three")
    // A non-PDF file in the same folder checks that the picker lists only PDFs.
    File(docs, "notes.txt").writeText("not a pdf")
    val prepare = Robolectric.buildActivity(PrepareScanActivity::class.java,
      Intent(app(), PrepareScanActivity::class.java).putExtra("arg_action_after_permission", 101)).setup().get()
    val request = shadowOf(prepare).nextStartedActivityForResult.intent
    assertEquals(PdfPickerActivity::class.java.name, request.component!!.className)
    val picker = Robolectric.buildActivity(PdfPickerActivity::class.java, request).setup().get()
    val list = picker.fileListFragment!!.binding!!.listView
    expectNames(list, "first.pdf", "second.pdf")
    // The picker filters case-insensitively: "SEC" keeps only second.pdf.
    picker.binding.textInput.setText("SEC"); idle()
    assertEquals(listOf("second.pdf"), names(list))
    row(list, 0).performClick(); idle()
    // Drains every started activity to show that picking a file opens no viewer.
    assertTrue(generateSequence { shadowOf(picker).nextStartedActivity }.none { it.component!!.className == PDFViewerActivity::class.java.name })
    assertTrue(picker.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    // The picked file comes back as a file Uri in the result data.
    assertEquals(Uri.fromFile(second), shadowOf(picker).resultIntent.data)
    // Activities built separately do not pass results to each other, so the picker's result is
    // handed to PrepareScanActivity by hand.
    shadowOf(prepare).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    // second.pdf has three pages, so the test polls until PrepareScanActivity has turned it into
    // three pages.
    repeat(300) { if (prepare.pages.size == 3) return@repeat; idle(1); Thread.sleep(10) }
    assertEquals(3, prepare.pages.size)
  }

  private fun app() = RuntimeEnvironment.getApplication()

  /**
   * Polls up to 500 times. searchTask must already be set, which the search action ensures. Once
   * the task is done, a full idle lets the results it posted reach the list.
   */
  private fun waitSearch(activity: SearchFileActivity) {
    repeat(500) {
      idle(1)
      if (activity.searchTask!!.isDone) { idle(); return }
      Thread.sleep(10)
    }
    fail("search did not end")
  }

  /**
   * Header rows carry tvFileName and snippet rows carry tvContent; the elvis operator picks
   * whichever the row has.
   */
  private fun rowText(rows: RecyclerView, i: Int): String =
    rows.getChildAt(i).let { it.findViewById<TextView>(R.id.tvFileName) ?: it.findViewById(R.id.tvContent) }.text.toString()

  /**
   * Walks the tree depth first, skipping any subtree that is not shown, and collects the non-blank
   * texts.
   */
  private fun texts(view: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
      if (!v.isShown) return
      if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
      if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return out
  }

  /**
   * Starts a new page before every string but the first, so n strings give an n-page A6 PDF.
   */
  private fun pdf(name: String, vararg pages: String): File {
    val file = File(docs, name)
    val doc = Document(PageSize.A6)
    PdfWriter.getInstance(doc, FileOutputStream(file))
    doc.open()
    pages.forEachIndexed { i, t -> if (i > 0) doc.newPage(); doc.add(Paragraph(t)) }
    doc.close()
    return file
  }

  /**
   * One paragraph per string; use closes the POI document, and the inner use closes the output
   * stream.
   */
  private fun docx(name: String, vararg paragraphs: String): File {
    val file = File(docs, name)
    XWPFDocument().use { d ->
      paragraphs.forEach { d.createParagraph().createRun().setText(it) }
      FileOutputStream(file).use { d.write(it) }
    }
    return file
  }

  /**
   * Each round moves the main looper's clock on by 300 ms, running whatever falls due, then sleeps
   * 20 ms so work on other threads can progress; the default ten rounds cover three simulated
   * seconds.
   */
  private fun idle(times: Int = 10) = repeat(times) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    Thread.sleep(20)
  }

  /** Waits for the list to show these names (in any order). */
  private fun expectNames(list: RecyclerView, vararg expected: String) {
    // After 300 failed polls, the final assertEquals reports both sorted lists instead of a bare
    // timeout.
    repeat(300) {
      idle(1)
      if (names(list).sorted() == expected.sorted()) return
      Thread.sleep(10)
    }
    assertEquals(expected.sorted(), names(list).sorted())
  }

  /**
   * Indexes laid-out children, not adapter positions, so it is only correct while the list shows
   * every row from the top.
   */
  private fun row(list: RecyclerView, i: Int): View = list.getChildAt(i)

  /**
   * Reads nameView from every laid-out child in order.
   */
  private fun names(list: RecyclerView): List<String> =
    (0 until list.childCount).map { list.getChildAt(it).findViewById<HighLightTextView>(R.id.nameView).text.toString() }
}
