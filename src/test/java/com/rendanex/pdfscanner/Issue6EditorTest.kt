/*
 * Robolectric tests drive the page editor end to end. Issue6.project draws JPEGs and saves them as
 * a project in a ProjectCreator work dir, and Issue6.open then starts PageEditorActivity on that
 * project id. Each test clicks views, waits with waitFor or settle, and checks pages, rendered
 * pixels, saved data, dialogs, toasts and started intents. A project must be saved before it is
 * opened, and background results only show once the main looper is idled. Pixel checks average the
 * middle third of a bitmap, so they only hold while the coloured block covers the centre.
 */
package com.rendanex.pdfscanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.creator.ProjectCreator
import app.scan.callback.InputDialog
import app.sticker.page.DrawablePart
import com.rendanex.base.AlertDialog
import com.rendanex.pdfscanner.databinding.DialogExportPdfBinding
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.Project
import com.rendanex.pdfscanner.model.Template
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Shared steps of the issue 6 tests: a project made as the scanner makes it, and waiting for tasks. */
object Issue6 {
  /**
   * Each image's block colour is chosen by index modulo 4, so image 0 is red, 1 blue, 2 green and
   * 3 magenta; the tests tell pages apart by this.
   */
  val colors = intArrayOf(Color.RED, Color.BLUE, Color.GREEN, Color.MAGENTA)

  /**
   * Draws [count] images (a coloured block on white) and saves them as a project, as ProjectSetupTask
   * does; [filter] replaces the template's default filter (none keeps the drawn colours).
   */
  fun project(id: String, raw: Int = R.raw.g_a4, count: Int = 2, filter: Int = 0): ProjectCreator {
    // Robolectric has no external storage until a dir is added, so one is registered before the
    // creator is built.
    ShadowEnvironment.addExternalDir("storage")
    val creator = ProjectCreator(RuntimeEnvironment.getApplication(), id)
    val cfg = creator.loadTemplateConfig(raw)
    cfg.templatePath = Template.templateId2Path(raw)
    // Only non-A4 templates are switched to TYPE_ID; A4 keeps the type its loaded config has.
    if (raw != R.raw.g_a4) cfg.type = Template.TYPE_ID
    val parts = ArrayList<Part>()
    for (i in 0 until count) {
      // newInputFile supplies only the folder; the images are named input_<i>.jpg so the scanner
      // test can find them by that prefix.
      val file = creator.newInputFile().let { File(it.parent, "input_$i.jpg") }
      // A 300x400 image with the block inset 40 px leaves a white frame, and the middle third (x
      // 100..199, y 133..265) falls wholly inside the block.
      val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
      Canvas(bitmap).apply {
        drawColor(Color.WHITE)
        drawRect(40f, 40f, 260f, 360f, Paint().apply { color = colors[i % colors.size] })
      }
      file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
      // Filter 0 leaves the drawn colours as they are; fillType takes element 1 of the template's
      // default page config.
      parts.add(Part(file.path).apply { filterType = filter; fillType = cfg.defaultPageCfg()[1] })
    }
    // splitPages groups the parts by partPerPage: two A4 images give two pages of one part each,
    // and four ID images give two pages of two parts. Page indexes are set 1-based.
    val pages = ProjectCreator.splitPages(cfg.partPerPage, parts)
    pages.forEachIndexed { i, p -> p.pageIndex = i + 1 }
    creator.saveProject(Project(cfg.templatePath, pages.toMutableList()))
    return creator
  }

  fun open(id: String): ActivityController<PageEditorActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), PageEditorActivity::class.java).putExtra("arg_project_id", id)
    val controller = Robolectric.buildActivity(PageEditorActivity::class.java, intent).setup()
    // setup() returns before the first page is drawn, and a DrawablePart sticker in the preview
    // shows that the page's image has loaded.
    waitFor { controller.get().currentPagePreview?.binding?.pageView?.stickers?.any { it is DrawablePart } == true }
    return controller
  }

  /**
   * Polls up to 300 times, idling the main looper and then sleeping 20 ms, so background threads
   * get time to post back. After about 6 s it idles once more and fails with "waited in vain".
   */
  fun waitFor(what: () -> Boolean) {
    repeat(300) {
      shadowOf(Looper.getMainLooper()).idle()
      if (what()) return
      Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("waited in vain", what())
  }

  /**
   * Ten idle-and-sleep rounds, used where there is no single condition to wait on, such as a
   * dialog opening.
   */
  fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

  /**
   * Draws the view at its current laid-out size; a view with zero width or height makes
   * createBitmap throw.
   */
  fun render(view: View): Bitmap =
    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

  /** Average colour of the middle third of a bitmap. */
  fun middle(bitmap: Bitmap): IntArray {
    // The sums are Longs, so many pixels can be added without overflow; n counts the pixels that
    // were read.
    var r = 0L; var g = 0L; var b = 0L; var n = 0
    for (y in bitmap.height / 3 until bitmap.height * 2 / 3) for (x in bitmap.width / 3 until bitmap.width * 2 / 3) {
      val c = bitmap.getPixel(x, y); r += Color.red(c); g += Color.green(c); b += Color.blue(c); n++
    }
    return intArrayOf((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
  }

  /**
   * Reads the whole file and decodes it from memory.
   */
  fun decode(path: String): Bitmap = File(path).readBytes().let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }

  /**
   * The cast throws if the latest dialog is not an AlertDialog.
   */
  fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog
}

/**
 * Native graphics mode makes Canvas draw real pixels, which the colour checks read back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue6EditorTest {
  @Test
  fun pagesAreLaidOutOnTheirTemplateAsStickers() {
    Issue6.project("a4")
    val a = Issue6.open("a4").get()
    // Two A4 images give two pages.
    assertEquals(2, a.pages.size)
    val template = a.template!!
    val pageView = a.currentPagePreview!!.binding!!.pageView
    // the part fills the template's body, framed by the guides
    assertEquals(template.bodyArea, pageView.h0)
    assertEquals(setOf("center_line_h", "center_line_v", "content_bound"), pageView.f0.lines.keys)
    // Exactly one image sticker is on an A4 page.
    assertEquals(1, pageView.stickers.count { it is DrawablePart })
    val placed = a.pages[0].parts[0].positionRect()!!
    // The part's centre lies in the body area and its height is over 90% of the body's height.
    assertTrue("$placed in ${template.bodyArea}", template.bodyArea!!.contains(placed.centerX(), placed.centerY()) && placed.height() > template.bodyArea!!.height() * 0.9f)
    val rgb = Issue6.middle(Issue6.render(pageView))
    // A red block shows as a high red channel with a low blue channel.
    assertTrue("red part shown: ${rgb.toList()}", rgb[0] > 150 && rgb[2] < 100)

    // the ID template puts two parts on one page, each in its own place
    Issue6.project("id", R.raw.g_id, 4)
    val id = Issue6.open("id").get()
    assertEquals(2, id.pages.size)
    val parts = id.pages[0].parts
    assertEquals(2, parts.size)
    // Different tops mean the two parts on an ID page are stacked, not placed on top of each
    // other.
    assertTrue(parts[0].positionRect()!!.top != parts[1].positionRect()!!.top)
    assertEquals(2, id.currentPagePreview!!.binding!!.pageView.stickers.count { it is DrawablePart })
  }

  @Test
  fun scannedImagesOpenInTheEditor() {
    // the scanner gets two drawn images and continues into the editor with its project
    val images = Issue6.project("drawn").getWorkDir().listFiles { f -> f.name.startsWith("input_") }!!.sorted().map { it.path }
    // The scanner gets the drawn image paths under a new project id "scan", so the editor it opens
    // works on the scanner's own project and not on "drawn".
    val intent = Intent(RuntimeEnvironment.getApplication(), com.rendanex.pdfscanner.ui.scan.ScannerActivity::class.java)
      .putExtra("arg_project", "scan").putExtra("arg_template", R.raw.g_a4).putStringArrayListExtra("arg_uris", ArrayList(images))
    // Camera permission is granted before setup.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
    val scanner = Robolectric.buildActivity(com.rendanex.pdfscanner.ui.scan.ScannerActivity::class.java, intent).setup().get()
    // The capture button is clicked only after segmenting has finished.
    Issue6.waitFor { !scanner.segmenting }
    scanner.binding.captureButton.performClick()
    // peek checks the intent without taking it, so nextStartedActivity below can still consume it.
    Issue6.waitFor { shadowOf(scanner).peekNextStartedActivity()?.component?.className == PageEditorActivity::class.java.name }
    val next = shadowOf(scanner).nextStartedActivity
    assertEquals("scan", next.getStringExtra("arg_project_id"))
    val a = Robolectric.buildActivity(PageEditorActivity::class.java, next).setup().get()
    Issue6.waitFor { a.currentPagePreview?.binding?.pageView?.stickers?.any { it is DrawablePart } == true }
    assertEquals(listOf(1, 2), a.pages.map { it.pageIndex })
    // Each page holds one part, and its origin is the matching image path, in sorted order.
    assertEquals(images, a.pages.map { it.parts.single().originUri() })
  }

  @Test
  fun pagesTurnAndAreRemovedAndRestored() {
    Issue6.project("nav")
    val a = Issue6.open("nav").get()
    val b = a.binding
    // Back is disabled on the first page.
    assertFalse(b.imageButton2.isEnabled)
    b.imageButton1.performClick()
    Issue6.waitFor { a.currentPagePreview?.binding?.pageView?.stickers?.any { it is DrawablePart } == true && b.pager.currentItem == 1 }
    // Selection follows the pager to the second page.
    assertTrue(a.pages[1].isSelect && !a.pages[0].isSelect)
    assertTrue(b.imageButton2.isEnabled)
    val blue = Issue6.middle(Issue6.render(a.currentPagePreview!!.binding!!.pageView))
    // The second page carries image 1, which is blue.
    assertTrue("second page is the blue one: ${blue.toList()}", blue[2] > 150 && blue[0] < 100)
    // next on the last page offers the export
    b.imageButton1.performClick()
    Issue6.settle()
    // Next on the last page opens an alert instead of turning the page.
    assertTrue(Issue6.latestAlert().isShowing)
    Issue6.latestAlert().dismiss()
    b.imageButton2.performClick()
    Issue6.waitFor { b.pager.currentItem == 0 }
    // Back is disabled again once the first page shows.
    assertFalse(b.imageButton2.isEnabled)

    // tapping the selected page asks, then removes it
    b.recyclerView.getChildAt(0).performClick()
    Issue6.settle()
    (Issue6.latestAlert().binding as com.rendanex.pdfscanner.databinding.DialogAlertBinding).secondButton.performClick()
    Issue6.settle()
    // Removing a page only disables it, so pages keeps two entries and the remaining page is
    // renumbered 1.
    assertFalse(a.pages[0].enable)
    assertEquals(1, a.pages[1].pageIndex)
    val preview = a.currentPagePreview!!.binding!!
    // A removed page's preview shows a layout whose button restores the page and its original
    // numbering.
    assertEquals(View.VISIBLE, preview.linearLayout.visibility)
    preview.button.performClick()
    assertTrue(a.pages[0].enable)
    assertEquals(2, a.pages[1].pageIndex)
    assertEquals(View.GONE, preview.linearLayout.visibility)
  }

  @Test
  fun pauseSavesTheEditsIntoDataJson() {
    val creator = Issue6.project("save")
    val c = Issue6.open("save")
    val a = c.get()
    // These edits are made only in memory.
    a.pages[1].enable = false
    a.watermark.text = "SECRET"
    // Pausing triggers the save, which runs in the background, so the test polls the stored
    // project until page 1 shows as disabled.
    c.pause()
    Issue6.waitFor { creator.loadProject()!!.pages[1].enable.not() }
    val saved = creator.loadProject()!!
    assertEquals("SECRET", saved.watermark!!.text)
    // The saved template path is the one project() set from templateId2Path.
    assertEquals("document", saved.templatePath)
    assertEquals(2, saved.pages.size)
  }

  @Test
  fun exportAsksANameAndWritesEveryEnabledPageIntoAPdf() {
    // Three images give three red, blue and green pages; the middle one is then disabled.
    val creator = Issue6.project("export", count = 3)
    val a = Issue6.open("export").get()
    a.pages[1].enable = false
    a.binding.textView1.performClick()
    Issue6.settle()
    val dialog = ShadowDialog.getLatestDialog() as InputDialog
    val input = (dialog.binding as DialogExportPdfBinding)
    // The dialog suggests a name that already ends in .pdf.
    assertTrue(input.fileNameInput.text.toString().endsWith(".pdf"))
    // a blank name and an invalid one are refused, the dialog stays
    input.fileNameInput.setText("   ")
    // A blank name is refused and the dialog stays open.
    input.exportButton.performClick()
    assertTrue(dialog.isShowing)
    input.fileNameInput.setText("bad/name")
    input.exportButton.performClick()
    assertTrue(dialog.isShowing)
    // The toast is checked after the name with a slash has been refused.
    assertEquals(a.getString(R.string.file_name_invalid), ShadowToast.getTextOfLatestToast())
    input.fileNameInput.setText("Report")
    input.exportButton.performClick()
    assertFalse(dialog.isShowing)
    // A started activity marks the end of the background export.
    Issue6.waitFor { shadowOf(a).peekNextStartedActivity() != null }
    val pdf = File(creator.getWorkDir(), "Report.pdf")
    assertEquals(pdf.path, a.statusText)
    Loader.loadPDF(pdf).use { doc ->
      assertEquals(2, doc.numberOfPages)
      // Each PDF page is the template's size, within half a point.
      assertEquals(a.template!!.width.toFloat(), doc.getPage(0).mediaBox.width, 0.5f)
      assertEquals(a.template!!.height.toFloat(), doc.getPage(0).mediaBox.height, 0.5f)
    }
    // the rendered pages are what went into the PDF: red first, green third
    val first = Issue6.decode(a.pages[0].resultPath)
    val third = Issue6.decode(a.pages[2].resultPath)
    assertTrue(Issue6.middle(first)[0] > 150)
    assertTrue(Issue6.middle(third)[1] > 120 && Issue6.middle(third)[0] < 100)
    // A disabled page is given no rendered image.
    assertEquals("", a.pages[1].resultPath)
    val next = shadowOf(a).nextStartedActivity
    assertEquals("com.rendanex.pdfscanner.ui.scan.ScannerResultActivity", next.component!!.className)
    assertEquals(pdf.path, next.getStringExtra("arg_path"))
    // The preview list holds only the enabled pages, in page order.
    assertEquals(listOf(a.pages[0].resultPath, a.pages[2].resultPath), next.getStringArrayListExtra("arg_pages_preview"))
    assertEquals("export", next.getStringExtra("arg_project_id"))
    // the counter followed the export to the third page
    assertEquals(a.getString(R.string.indicator_pages, 3, 3), a.binding.textView8.text.toString())
  }

  @Test
  fun exportWithEveryPageRemovedShowsTheErrorAndStaysOpen() {
    Issue6.project("none")
    val a = Issue6.open("none").get()
    // With every page disabled, the export has nothing to write.
    a.pages.forEach { it.enable = false }
    a.binding.textView1.performClick()
    Issue6.settle()
    val input = (ShadowDialog.getLatestDialog() as InputDialog).binding as DialogExportPdfBinding
    input.fileNameInput.setText("Empty")
    input.exportButton.performClick()
    // The error toast marks the end of the attempt.
    Issue6.waitFor { ShadowToast.getLatestToast() != null }
    // No result activity is started and the editor stays open.
    assertEquals(null, shadowOf(a).nextStartedActivity)
    assertFalse(a.isFinishing)
  }
}
