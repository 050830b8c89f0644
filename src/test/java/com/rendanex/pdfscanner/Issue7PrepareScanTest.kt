/*
 * Robolectric tests of PrepareScanActivity, the screen that collects images and PDF pages into a
 * project before editing or export. device() gives each test fake external storage, all-files
 * access and camera permission. image() and twoPagePdf() write inputs into that storage;
 * withImages() sends three PNGs back through the gallery result path. waitFor() then drives the
 * main looper until pages arrive or segmentation ends. Results are checked by reading the written
 * files back: page images through BitmapFactory, exported PDFs through PDFBox. Grid cells are
 * reached through RecyclerView view holders, with a scroll first for cells not yet laid out.
 */
package com.rendanex.pdfscanner

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.creator.ProjectCreator
import com.lowagie.text.Document
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.pdfscanner.databinding.DialogRequestInputBinding
import com.rendanex.pdfscanner.model.Page
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.Project
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.ui.picker.PdfPickerActivity
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.scan.ScannerResultActivity
import com.rendanex.pdfscanner.ui.scan.pre.PagesPreviewActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import app.scan.callback.InputDialog
import app.tools.ToolsGuideDialog
import com.rendanex.pdfscanner.databinding.DialogPdfToolsGuideBinding
import util.GalleryPicker
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import prescan.PrepareTouchCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The prepare-scan screen of the PDF tools: import images and PDF pages, the page grid, preview, edit and export. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue7PrepareScanTest {
  /**
   * A getter, so each use returns the application of the test now running.
   */
  private val app: Application get() = RuntimeEnvironment.getApplication()
  private lateinit var storage: File

  @Before
  fun device() {
    // Registers a "storage" dir so Environment.getExternalStorageDirectory() points to a writable
    // folder for the inputs.
    ShadowEnvironment.addExternalDir("storage")
    storage = Environment.getExternalStorageDirectory()
    // Puts the manage_external_storage op in MODE_ALLOWED for this uid and package, so the screen
    // sees all-files access as granted.
    shadowOf(app.getSystemService(AppOpsManager::class.java))
      .setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
  }

  /** Runs the main looper (all due tasks, or one task at a time) until [cond] holds. */
  private fun waitFor(what: String, oneTask: Boolean = false, cond: () -> Boolean) {
    // Worked bounds: idle mode runs 600 rounds with 10 ms sleeps, single-task mode 6000 rounds
    // with 1 ms sleeps. Single-task mode lets withImages stop at the first task that leaves three
    // pages, before segmentation has run.
    repeat(if (oneTask) 6000 else 600) {
      if (oneTask) shadowOf(Looper.getMainLooper()).runOneTask() else shadowOf(Looper.getMainLooper()).idle()
      if (cond()) return
      // The sleep gives background threads time to post their results to the looper.
      Thread.sleep(if (oneTask) 1 else 10)
    }
    // fail() throws, so a timed-out caller never runs its later asserts.
    fail("timed out: $what")
  }

  private fun image(name: String, w: Int, h: Int, color: Int) = File(storage, name).also { f ->
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    // One flat colour over the whole image, so centre() has a single colour to recognise; PNG is
    // lossless and ignores the quality value.
    bitmap.eraseColor(color)
    f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }

  /** Two pages: A4 portrait filled red, then a large 1500 x 1000 pt page filled blue. */
  private fun twoPagePdf(name: String) = File(storage, name).also { f ->
    val doc = Document(Rectangle(595f, 842f))
    val writer = PdfWriter.getInstance(doc, f.outputStream())
    doc.open()
    fun fill(color: java.awt.Color, w: Float, h: Float) {
      val cb = writer.directContent
      // Draws a filled rectangle from the origin over the whole page, so the page centre has the
      // fill colour.
      cb.setColorFill(color); cb.rectangle(0f, 0f, w, h); cb.fill()
    }
    fill(java.awt.Color.RED, 595f, 842f)
    doc.setPageSize(Rectangle(1500f, 1000f))
    doc.newPage()
    fill(java.awt.Color.BLUE, 1500f, 1000f)
    doc.close()
  }

  private fun size(path: String): Pair<Int, Int> {
    // With inJustDecodeBounds the decode reads only the header, filling outWidth and outHeight
    // without building a bitmap.
    val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    val bytes = File(path).readBytes()
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, o)
    return o.outWidth to o.outHeight
  }

  private fun centre(path: String): Int {
    val bytes = File(path).readBytes()
    val b = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    // the plain colour it shows (JPEG and RGB_565 shift the values a little)
    val c = b.getPixel(b.width / 2, b.height / 2)
    // Each channel is snapped at 200: for example, a red read back as (254, 1, 0) becomes exactly
    // Color.RED, so asserts can compare against the constants.
    return Color.rgb(if (Color.red(c) > 200) 255 else 0, if (Color.green(c) > 200) 255 else 0, if (Color.blue(c) > 200) 255 else 0)
  }

  private fun open(intent: Intent): PrepareScanActivity =
    Robolectric.buildActivity(PrepareScanActivity::class.java, intent).setup().get()

  /** The screen as the projects page's "add images" button opens it, given three picked images. */
  private fun withImages(waitSegments: Boolean = true): PrepareScanActivity {
    // Action 100 makes the screen start the gallery picker at once; the asserts check its class, a
    // limit of 10 items and request code 1001.
    val a = open(Intent(app, PrepareScanActivity::class.java).putExtra("arg_action_after_permission", 100))
    val picker = shadowOf(a).nextStartedActivityForResult
    assertEquals(GalleryPicker.PICKER_ACTIVITY, picker.intent.component!!.className)
    assertEquals(10, picker.intent.getIntExtra(GalleryPicker.EXTRA_MAX_SELECTABLE, 0))
    assertEquals(1001, picker.requestCode)
    val chosen = arrayListOf(
      Uri.fromFile(image("wide.png", 3000, 1000, Color.RED)),
      Uri.fromFile(image("tall.png", 400, 600, Color.BLUE)),
      Uri.fromFile(image("flat.png", 600, 400, Color.GREEN)))
    // Clears the queue so later checks of started activities only see what follows the import.
    shadowOf(a).clearNextStartedActivities()
    // Returns the chosen URIs under "extra_result_selection", the key the screen reads from the
    // picker result.
    shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_selection", chosen))
    // without waiting for the segmentation, stop right as the pages arrive
    waitFor("pages", oneTask = !waitSegments) { a.pages.size == 3 && (!waitSegments || !a.isSegmenting) }
    return a
  }

  /** The grid cell at [position], scrolled into view. */
  private fun cell(a: PrepareScanActivity, position: Int): View {
    val list = a.binding.listView
    // A holder exists only for laid-out positions, so off-screen cells are scrolled to first and
    // the wait lets layout run.
    if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position)
    waitFor("cell $position") { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
  }

  /**
   * The secondary text reads "Page n" for an enabled page and "Not selected" for a disabled one.
   */
  private fun label(a: PrepareScanActivity, position: Int) = cell(a, position).findViewById<TextView>(R.id.tvSecondary).text.toString()

  @Test
  fun importedImagesBecomeSegmentedPages() {
    val a = withImages()
    // Imported images are copied into the creator's folder files/creator/<id> with an "input_"
    // prefix.
    val dir = File(app.filesDir, "creator/" + a.projectStore!!.creatorId)
    val paths = a.pages.map { it.singlePart().originUri() }
    assertEquals(3, paths.toSet().size)
    paths.forEach { assertEquals(dir, File(it).parentFile); assertTrue(File(it).name.startsWith("input_")) }
    // the longer side is limited to 2048 px
    assertEquals(listOf(2048 to 683, 400 to 600, 600 to 400), paths.map { size(it) })
    assertEquals(listOf(Color.RED, Color.BLUE, Color.GREEN), paths.map { centre(it) })
    assertEquals(listOf(1, 2, 3), a.pages.map { it.pageIndex })
    a.pages.forEach {
      assertTrue(it.enable && it.recentAdd && !it.isProcessing)
      // Each page has a non-empty mask file written by the segmentation.
      assertTrue(File(it.singlePart().maskPath).length() > 0)
    }
    assertEquals("3 pages", a.binding.statusView.text.toString())
  }

  @Test
  fun pickedPdfPagesAreRenderedAsPages() {
    val pdf = twoPagePdf("two.pdf")
    // Action 101 starts the PDF picker instead of the gallery.
    val a = open(Intent(app, PrepareScanActivity::class.java).putExtra("arg_action_after_permission", 101))
    val started = shadowOf(a).nextStartedActivityForResult.intent
    assertEquals(PdfPickerActivity::class.java.name, started.component!!.className)
    // The real picker is built from the started intent, so the result code and data handed back
    // are the ones it produces.
    val picker = Robolectric.buildActivity(PdfPickerActivity::class.java, started).setup().get()
    picker.onPicked(FileInfo(path = pdf.path))
    shadowOf(a).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    waitFor("pdf pages") { a.pages.size == 2 && !a.isSegmenting }
    val (first, second) = a.pages.map { size(it.singlePart().originUri()) }
    // Worked: the A4 page keeps its 595/842 ratio; the 1500 x 1000 page is capped at 2048 px wide,
    // about 1365 high.
    assertEquals(595f / 842f, first.first.toFloat() / first.second, 0.01f)
    assertEquals(2048, second.first)
    assertEquals(1500f / 1000f, second.first.toFloat() / second.second, 0.01f)
    assertEquals(listOf(Color.RED, Color.BLUE), a.pages.map { centre(it.singlePart().originUri()) })
    assertEquals(listOf(1, 2), a.pages.map { it.pageIndex })
  }

  @Test
  fun toolGuideShowsUntilDismissedForGoodAndTheOutputIsNamedAfterTheTool() {
    // as the home page's merge tool opens the screen
    val merge = Intent(app, PrepareScanActivity::class.java).putExtra("arg_pdf_tool", 102)
    val a = open(merge)
    shadowOf(Looper.getMainLooper()).idle()
    val hint = a.binding.footerView.hint.toString()
    // Tool 102 names the suggested output after the tool, as "MERGE ….pdf".
    assertTrue(hint, hint.startsWith("MERGE ") && hint.endsWith(".pdf"))
    val guide = ShadowDialog.getLatestDialog() as ToolsGuideDialog
    val b = guide.binding as DialogPdfToolsGuideBinding
    assertEquals(app.getString(R.string.guide_tool_merge), b.subtitleView.text.toString())
    // "don't show again", then close
    b.titleView.performClick()
    b.firstButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // Reset, so the next check only sees dialogs from the second opening.
    ShadowDialog.reset()
    open(merge)
    shadowOf(Looper.getMainLooper()).idle()
    // The "don't show again" choice applies to the merge tool only; tool 104 still shows its
    // reorder guide.
    assertTrue(ShadowDialog.getShownDialogs().none { it is ToolsGuideDialog })
    // the other tools keep their own guide
    open(Intent(app, PrepareScanActivity::class.java).putExtra("arg_pdf_tool", 104))
    shadowOf(Looper.getMainLooper()).idle()
    val reorder = ShadowDialog.getLatestDialog() as ToolsGuideDialog
    assertEquals(app.getString(R.string.guide_tool_reorder), (reorder.binding as DialogPdfToolsGuideBinding).subtitleView.text.toString())
  }

  @Test
  fun storedProjectIsReloaded() {
    val creator = ProjectCreator(app, "stored")
    val pages = (1..2).map { i ->
      Page(parts = mutableListOf(Part(image("p$i.png", 300, 400, Color.GRAY).path)), pageIndex = i, isProcessing = true, enable = i == 1)
    }
    creator.saveProject(Project("", pages.toMutableList()))
    val result = File(creator.getWorkDir(), "Stored.pdf").path
    // The link ties the result path to creator id "stored"; EDIT_PDF with that path must reopen
    // that project.
    ProjectLink(File(storage, "Stored.pdf").path, result, "stored").save()
    val a = open(Intent(app, PrepareScanActivity::class.java).setAction("EDIT_PDF").putExtra("arg_pdf_path", result))
    waitFor("reload") { a.pages.size == 2 }
    assertEquals("stored", a.projectStore!!.creatorId)
    assertEquals(result, a.resultPath)
    assertEquals("Stored.pdf", a.binding.footerView.text.toString())
    assertEquals(pages.map { it.singlePart().originUri() }, a.pages.map { it.singlePart().originUri() })
    assertEquals(listOf(true, false), a.pages.map { it.enable })
    assertTrue(a.pages.none { it.isProcessing })
    // The disabled page keeps its cell but is labelled "Not selected".
    assertEquals(listOf("Page 1", "Not selected"), listOf(label(a, 0), label(a, 1)))
  }

  @Test
  fun gridTogglesSelectsAndAddsPages() {
    val a = withImages()
    assertEquals(listOf("Page 1", "Page 2", "Page 3"), (0..2).map { label(a, it) })
    // the check icon switches a page off and renumbers the others
    cell(a, 1).findViewById<View>(R.id.imgCheck).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // Worked: switching off page 2 turns page 3's label into "Page 2" and the count into 2.
    assertEquals(listOf("Page 1", "Not selected", "Page 2"), (0..2).map { label(a, it) })
    assertFalse(cell(a, 1).findViewById<View>(R.id.imgCheck).isSelected)
    assertEquals("2 pages", a.binding.statusView.text.toString())
    // hintView switches every page off, headerView switches them all back on, as the asserts show.
    a.binding.hintView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(a.pages.none { it.enable })
    assertEquals("0 pages", a.binding.statusView.text.toString())
    a.binding.headerView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf("Page 1", "Page 2", "Page 3"), (0..2).map { label(a, it) })
    // a page dragged two cells on lands there and the pages between move up, as the grid shows
    val order = a.pages.toList()
    val list = a.binding.listView
    // Moving position 0 onto 2 turns [p0, p1, p2] into [p1, p2, p0].
    PrepareTouchCallback(a).onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(2)!!)
    assertEquals(listOf(order[1], order[2], order[0]), a.pages.toList())
    // the add tile: import a PDF, add images
    cell(a, 3).findViewById<View>(R.id.btnSheetNewPage).performClick()
    assertEquals(PdfPickerActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component!!.className)
    cell(a, 3).findViewById<View>(R.id.btnSheetNewScan).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val gallery = shadowOf(a).nextStartedActivityForResult
    assertEquals(GalleryPicker.PICKER_ACTIVITY, gallery.intent.component!!.className)
    assertEquals(1001, gallery.requestCode)
  }

  @Test
  fun previewSwipesAndReturnsEnableChanges() {
    val a = withImages()
    cell(a, 1).performClick()
    val started = shadowOf(a).nextStartedActivityForResult.intent
    assertEquals(PagesPreviewActivity::class.java.name, started.component!!.className)
    val preview = Robolectric.buildActivity(PagesPreviewActivity::class.java, started).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val pager = preview.binding.pager
    assertEquals(3, pager.adapter!!.itemCount)
    // The preview opens on the tapped position, 1.
    assertEquals(1, pager.currentItem)
    pager.setCurrentItem(2, false)
    shadowOf(Looper.getMainLooper()).idle()
    // ViewPager2's fragment adapter tags each fragment "f" plus its item id, here position 2.
    val page = preview.supportFragmentManager.findFragmentByTag("f2") as PagesPreviewActivity.PageFragment
    assertEquals(a.pages[2].singlePart().originUri(), page.page!!.singlePart().originUri())
    // Switches the third page off in the preview; the screen gets this back through the activity
    // result.
    page.binding!!.imageTwo.performClick()
    preview.finish()
    assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
    shadowOf(a).receiveResult(started, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf(true, true, false), a.pages.map { it.enable })
    assertEquals("Not selected", label(a, 2))
    assertEquals("2 pages", a.binding.statusView.text.toString())
  }

  @Test
  fun editWaitsForSegmentationThenOpensTheEditor() {
    // Returns while segmentation is still running, so the edit tap has to wait.
    val a = withImages(waitSegments = false)
    assertTrue(a.isSegmenting)
    a.binding.subtitleView.performClick()
    // The edit is held as pending action 102 behind a loading dialog, and no activity starts yet.
    assertEquals(102, a.pendingAction)
    assertTrue(a.loadingDialog!!.isShowing)
    assertNull(shadowOf(a).nextStartedActivity)
    var editor: Intent? = null
    waitFor("editor") { editor = shadowOf(a).nextStartedActivity; editor != null }
    assertEquals(PageEditorActivity::class.java.name, editor!!.component!!.className)
    val id = editor!!.getStringExtra("arg_project_id")!!
    assertEquals(a.projectStore!!.creatorId, id)
    // The screen finishes once it hands the project to the editor.
    assertTrue(a.isFinishing)
    val project = ProjectCreator(app, id).loadProject()!!
    assertEquals(a.pages.map { it.singlePart().originUri() }, project.pages.map { it.singlePart().originUri() })
    assertTrue(project.pages.all { File(it.singlePart().maskPath).exists() })
    val link = ProjectLink.findByProject(id)!!
    // The link's thumbnail is the first page's current result.
    assertEquals(a.pages[0].currentResultPath(), link.thumb)
  }

  @Test
  fun exportWritesOneA4PagePerEnabledImageAndOpensTheResult() {
    val a = withImages()
    // Page 2 off, so the export holds pages 1 and 3 only.
    cell(a, 1).findViewById<View>(R.id.imgCheck).performClick()
    a.binding.titleView.performClick()
    val dialog = ShadowDialog.getLatestDialog() as InputDialog
    val input = (dialog.binding as DialogRequestInputBinding)
    input.inputField.setText("Receipts")
    input.confirmButton.performClick()
    var result: Intent? = null
    waitFor("result screen") { result = shadowOf(a).nextStartedActivity; result != null }
    assertEquals(ScannerResultActivity::class.java.name, result!!.component!!.className)
    val pdf = File(result!!.getStringExtra("arg_path")!!)
    assertEquals(File(a.projectStore!!.getWorkDir(), "Receipts.pdf"), pdf)
    assertEquals(a.projectStore!!.creatorId, result!!.getStringExtra("arg_project_id"))
    assertEquals(listOf(a.pages[0], a.pages[2]).map { it.currentResultPath() }, result!!.getStringArrayListExtra("arg_pages_preview"))
    Loader.loadPDF(pdf).use { doc ->
      assertEquals(2, doc.numberOfPages)
      val images = doc.pages.map { p ->
        assertEquals(595.2f, p.mediaBox.width, 0.5f)
        assertEquals(841.9f, p.mediaBox.height, 0.5f)
        val names = p.resources.xObjectNames.toList()
        assertEquals(1, names.size)
        (p.resources.getXObject(names[0]) as PDImageXObject).let { it.width to it.height }
      }
      // Each page holds one image at its stored pixel size: 2048 x 683 and 600 x 400.
      assertEquals(listOf(2048 to 683, 600 to 400), images)
    }
    assertEquals("Receipts.pdf", a.binding.footerView.text.toString())
    assertEquals(pdf.path, ProjectLink.findByProject(a.projectStore!!.creatorId)!!.resultPath)
    // a rename on the result screen comes back to the footer
    shadowOf(a).receiveResult(result, Activity.RESULT_OK, Intent().putExtra("arg_result_path", File(pdf.parentFile, "Bills.pdf").path))
    assertEquals("Bills.pdf", a.binding.footerView.text.toString())
  }

  @Test
  fun withNoPageSelectedNeitherEditNorExportStarts() {
    val a = withImages()
    // With every page off, both buttons show a toast; no input dialog opens and no activity
    // starts.
    a.binding.hintView.performClick()
    a.binding.subtitleView.performClick()
    assertEquals("Select at least one page", ShadowToast.getTextOfLatestToast())
    ShadowToast.reset()
    a.binding.titleView.performClick()
    assertEquals("Select at least one page", ShadowToast.getTextOfLatestToast())
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(ShadowDialog.getShownDialogs().none { it is InputDialog })
    assertNull(shadowOf(a).nextStartedActivity)
    assertFalse(a.isFinishing)
  }
}
