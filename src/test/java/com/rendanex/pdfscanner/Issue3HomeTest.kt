/*
 * Exercises the home page, the first pager page, with real files in Robolectric's shadow external
 * storage. The files are PDFs from the com.lowagie writer, Word and Excel files from Apache POI,
 * and small JPEGs. Each test opens HomeActivity through home, which waits until page 0's fragment
 * has a view. The test then drives buttons and list rows and checks the intents queued on the
 * activity's shadow. The all-files-access app op is switched off and back on to show both the
 * access prompt and the load that follows once access is granted. Loading is asynchronous, so
 * waitFor keeps running the main looper until a condition holds, or fails with a label.
 */
package com.rendanex.pdfscanner

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.creator.ProjectCreator
import app.filetag.HomeFragment
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import com.rendanex.pdfscanner.ui.viewer.office.OfficeViewerActivity
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The home page (pager page 0): storage prompt, recent files, tool buttons, image import. */
@RunWith(RobolectricTestRunner::class)
class Issue3HomeTest {
  /**
   * A getter, so each use reads the application of the current test.
   */
  private val app: Application get() = RuntimeEnvironment.getApplication()
  private lateinit var storage: File

  @Before
  fun storage() {
    ShadowEnvironment.addExternalDir("storage")
    storage = Environment.getExternalStorageDirectory()
  }

  /**
   * Sets the manage_external_storage app op for this app's uid and package on the AppOpsManager
   * shadow. MODE_ALLOWED grants all-files access and MODE_ERRORED denies it.
   */
  private fun allFilesAccess(mode: Int) {
    shadowOf(app.getSystemService(AppOpsManager::class.java))
      .setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, mode)
  }

  /**
   * Runs up to 400 rounds. Each round runs due looper work, checks cond and sleeps 10 ms, so the
   * test waits about four seconds before fail reports what timed out.
   */
  private fun waitFor(what: String, cond: () -> Boolean) {
    repeat(400) {
      shadowOf(Looper.getMainLooper()).idle()
      if (cond()) return
      Thread.sleep(10)
    }
    fail("timed out: $what")
  }

  private fun home(): Pair<HomeActivity, HomeFragment> {
    val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
    // The pager creates its pages lazily, so page 0 is usable only once its cached fragment has a
    // view.
    waitFor("home page") { home.pagerAdapter!!.fragmentCache[0]?.view != null }
    return home to home.pagerAdapter!!.fragmentCache[0] as HomeFragment
  }

  /**
   * Writes a one-page PDF at the storage root whose text names the file.
   */
  private fun pdf(name: String) = File(storage, name).also { f ->
    val doc = Document()
    PdfWriter.getInstance(doc, f.outputStream())
    doc.open(); doc.add(Paragraph("page of $name")); doc.close()
  }

  /**
   * Saves a solid 40 by 30 image as JPEG at quality 90; color keeps the two test images apart.
   */
  private fun image(name: String, color: Int) = File(storage, name).also { f ->
    val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(color)
    f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
  }

  /**
   * Gathers the text of every TextView under row in depth-first order, so a test can look for a
   * label without knowing the row layout.
   */
  private fun texts(row: View): List<String> {
    val texts = ArrayList<String>()
    fun collect(v: View) {
      if (v is TextView) texts.add(v.text.toString())
      if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    collect(row)
    return texts
  }

  @Test
  fun recentDocumentsAreListedAndOpen() {
    // The office files go into Documents while the PDF sits at the root, so the recent list must
    // gather files from both places.
    val docs = File(storage, "Documents").apply { mkdirs() }
    pdf("report.pdf")
    File(docs, "letter.docx").outputStream().use { out -> XWPFDocument().use { it.createParagraph().createRun().setText("hi"); it.write(out) } }
    File(docs, "sums.xlsx").outputStream().use { out -> XSSFWorkbook().use { it.createSheet("a").createRow(0).createCell(0).setCellValue(1.0); it.write(out) } }
    // images and notes are not among the home page's recent documents
    image("photo.jpg", Color.RED)
    File(storage, "note.txt").writeText("note")

    val (home, page) = home()
    // Access is granted by default here, so the storage prompt layout stays hidden.
    assertEquals(View.GONE, page.binding!!.layout.visibility)
    waitFor("recent files") { page.items.size == 3 }
    // Compared as a set because the order of the recent files is not checked.
    val names = page.items.map { (it as com.rendanex.pdfscanner.model.FileInfo).displayName }.toSet()
    assertEquals(setOf("report.pdf", "letter.docx", "sums.xlsx"), names)
    val list = page.binding!!.recyclerView
    // three documents plus the trailing "more" row
    assertEquals(4, list.adapter!!.itemCount)
    fun row(position: Int): View {
      // A RecyclerView binds its holders only after measure and layout. A frame 4000 px tall fits
      // every row, so findViewHolderForAdapterPosition returns a holder for each position.
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
      list.layout(0, 0, 1080, 4000)
      return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
    // Positions are found by name because this test does not fix the list order.
    val pdfRow = page.items.indexOfFirst { (it as com.rendanex.pdfscanner.model.FileInfo).displayName == "report.pdf" }
    assertTrue(texts(row(pdfRow)).contains("report.pdf"))

    // a tap on a row opens the document in its viewer
    row(pdfRow).performClick()
    // The viewer starts only after the click's posted work has run.
    shadowOf(Looper.getMainLooper()).idle()
    val viewer = shadowOf(home).nextStartedActivity
    assertEquals(PDFViewerActivity::class.java.name, viewer.component!!.className)
    // The viewer gets the file's path in arg_path, the same extra the tag test uses to open
    // PDFViewerActivity.
    assertEquals(File(storage, "report.pdf").path, viewer.getStringExtra("arg_path"))
    // the row's action button opens it too; an office file goes to the office viewer
    val docRow = page.items.indexOfFirst { (it as com.rendanex.pdfscanner.model.FileInfo).displayName == "letter.docx" }
    // btnRowMore on a docx row launches OfficeViewerActivity rather than the PDF viewer.
    row(docRow).findViewById<View>(R.id.btnRowMore).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(OfficeViewerActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    // the "more" row shows its word on screen under the documents; a tap on the word opens the file categories
    list.scrollToPosition(3)
    // The scroll is applied during layout passes that the looper runs, so this waits until
    // position 3's row is actually shown.
    waitFor("list scrolled to its foot") { list.findViewHolderForAdapterPosition(3)?.itemView?.isShown == true }
    val word = (list.findViewHolderForAdapterPosition(3)!!.itemView as android.view.ViewGroup).getChildAt(0) as TextView
    assertEquals(app.getString(R.string.view_all_files), word.text.toString())
    val shown = android.graphics.Rect()
    // The visible rectangle must match the word's full size, so no part of it is clipped by the
    // list or off screen.
    assertTrue(word.getGlobalVisibleRect(shown) && shown.height() == word.height && shown.width() == word.width)
    tapOnScreen(word)
    assertEquals(FileCatActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
  }

  @Test
  fun withoutAccessThePromptAsksForAllFilesAccess() {
    // With MODE_ERRORED access is denied, so the two PDFs written next must not be listed.
    allFilesAccess(AppOpsManager.MODE_ERRORED)
    pdf("a.pdf"); pdf("b.pdf")
    val (home, page) = home()
    assertEquals(View.VISIBLE, page.binding!!.layout.visibility)
    assertTrue(page.items.isEmpty())
    // a scan tool asks for access first, and starts nothing
    page.binding!!.textFour.performClick()
    // A dialog asking for access appears instead of the scanner.
    assertNotNull(ShadowDialog.getLatestDialog())
    assertEquals(null, shadowOf(home).nextStartedActivity)
    ShadowDialog.getLatestDialog().dismiss()

    page.binding!!.button.performClick()
    val settings = shadowOf(home).nextStartedActivityForResult
    assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
    // The settings intent targets this app through a package: URI.
    assertEquals("package:" + app.packageName, settings.intent.dataString)
    // the user allows it in the settings screen and comes back: the list loads
    allFilesAccess(AppOpsManager.MODE_ALLOWED)
    // The op is set to allowed before the settings result comes back, so the page reloads with
    // access in place.
    shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null)
    waitFor("files after access") { page.items.size == 2 }
    // Both PDFs are now listed and the prompt is hidden.
    assertEquals(View.GONE, page.binding!!.layout.visibility)
  }

  @Test
  fun toolButtonsOpenPdfToolsAndScanTemplates() {
    val (home, page) = home()
    val b = page.binding!!
    // Each PDF tool button starts PrepareScanActivity for a result with its own arg_pdf_tool code.
    // The codes are compared as literals.
    for ((view, tool) in listOf(b.textOne to 102, b.textSeven to 103, b.textTwo to 104)) {
      view.performClick()
      val started = shadowOf(home).nextStartedActivityForResult.intent
      assertEquals(PrepareScanActivity::class.java.name, started.component!!.className)
      assertEquals(tool, started.getIntExtra("arg_pdf_tool", 0))
    }
    // scan templates go through the camera permission
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    for ((view, template) in listOf(b.textFour to 2131820553, b.textFive to 2131820554, b.textThree to 2131820555, b.textSix to 2131820556)) {
      view.performClick()
      // The scanner starts only after posted work has run.
      shadowOf(Looper.getMainLooper()).idle()
      val started = shadowOf(home).nextStartedActivityForResult.intent
      assertEquals(ScannerActivity::class.java.name, started.component!!.className)
      // Each template button passes a different arg_template value. textFour's value matches the
      // one the scan button sends in Issue3ExitTest.
      assertEquals(template, started.getIntExtra("arg_template", 0))
    }
  }

  @Test
  fun pickedImagesBecomeANewProjectInTheEditor() {
    val (home, page) = home()
    val first = image("one.jpg", Color.RED)
    val second = image("two.jpg", Color.BLUE)
    page.binding!!.root.findViewById<View>(R.id.homeImport).performClick()
    val picker = shadowOf(home).nextStartedActivityForResult
    // The picker class name is read from util.GalleryPicker.PICKER_ACTIVITY, so this check follows
    // that constant.
    assertEquals(util.GalleryPicker.PICKER_ACTIVITY, picker.intent.component!!.className)
    // The picker launch is also queued among the plain started activities. Popping it here leaves
    // the editor as the next started activity for waitFor to find.
    shadowOf(home).nextStartedActivity
    // the picker answers with the chosen images
    val chosen = arrayListOf(Uri.fromFile(first), Uri.fromFile(second))
    // The result carries the chosen URIs under extra_result_selection, in the order given.
    shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_selection", chosen))
    var editor: Intent? = null
    // Creating the project takes background work, so the loop keeps popping started intents until
    // the editor's intent arrives.
    waitFor("page editor") { editor = shadowOf(home).nextStartedActivity; editor != null }
    assertEquals(PageEditorActivity::class.java.name, editor!!.component!!.className)
    val id = editor!!.getStringExtra("arg_project_id")!!
    // The project id from the editor intent is used to load the saved project through
    // ProjectCreator.
    val project = ProjectCreator(app, id).loadProject()!!
    // one page per picked image, in the order picked
    assertEquals(2, project.pages.size)
    val uris = project.pages.map { (it.parts.first() as com.rendanex.pdfscanner.model.Part).originUri() }
    assertEquals(chosen.map { it.toString() }, uris)
    // Page indexes start at 1.
    assertEquals(listOf(1, 2), project.pages.map { it.pageIndex })
  }
}
