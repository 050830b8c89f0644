/*
 * Checks that files handed over by another app reach the right viewer, using Robolectric. Each
 * test builds a real document in a simulated external Download folder. `contentUri` then exposes
 * it through the `OtherAppFiles` provider and the shadow content resolver. `receive` sends a VIEW
 * or SEND intent to a preload activity, waits until that activity finishes, and returns the intent
 * it started next, which a test may launch itself. The `@Before` setup must run first, because the
 * provider and storage paths only exist after it.
 */
package com.rendanex.pdfscanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity
import com.rendanex.pdfscanner.ui.viewer.img.ImagePreloadActivity
import com.rendanex.pdfscanner.ui.viewer.office.OfficePreloadActivity
import com.rendanex.pdfscanner.ui.viewer.office.OfficeViewerActivity
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFPreloadActivity
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileOutputStream

/** Issue 8: files viewed or sent from another app are copied in and opened in the right viewer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue8OpenFileTest {
  /**
   * A getter, so each use reads the application Robolectric set up for the current test.
   */
  private val app get() = RuntimeEnvironment.getApplication()
  private lateinit var downloads: File

  @Before
  fun files() {
    // Registers a simulated external storage root; without it `getExternalStorageDirectory` has no
    // backing folder.
    ShadowEnvironment.addExternalDir("storage")
    downloads = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
    Robolectric.setupContentProvider(OtherAppFiles::class.java, OTHER_APP)
  }

  @Test
  fun viewedOrSentDocumentsAreCopiedAndOpened() {
    val pdf = File(downloads, "invoice.pdf")
    // Two paragraphs separated by `newPage` give the two pages that the viewer's `pageCount` is
    // later expected to report.
    Document().also { PdfWriter.getInstance(it, FileOutputStream(pdf)); it.open(); it.add(Paragraph("Invoice 42")); it.newPage(); it.add(Paragraph("Terms")); it.close() }
    // another app's content uri, viewed
    var started = receive(PDFPreloadActivity::class.java, Intent.ACTION_VIEW, contentUri(pdf), "application/pdf")
    assertEquals(PDFViewerActivity::class.java.name, started.component!!.className)
    assertTrue(started.getBooleanExtra("arg_from_receive", false))
    val copy = File(started.getStringExtra("arg_path")!!)
    // A received PDF is copied into `filesDir/temp`, and the copy keeps the file name.
    assertEquals(File(File(app.filesDir, "temp"), "invoice.pdf"), copy)
    assertArrayEquals(pdf.readBytes(), copy.readBytes())
    // The viewer is launched with the forwarded intent itself, so it reads the same `arg_path` the
    // preload activity chose.
    val viewer = Robolectric.buildActivity(PDFViewerActivity::class.java, started).setup().get()
    settle()
    assertEquals(2, viewer.binding.pdfView.pageCount)
    // a plain file uri works as well
    started = receive(PDFPreloadActivity::class.java, Intent.ACTION_VIEW, Uri.fromFile(pdf), "application/pdf")
    assertArrayEquals(pdf.readBytes(), File(started.getStringExtra("arg_path")!!).readBytes())

    // a Word file sent (EXTRA_STREAM) goes to the office viewer
    val docx = File(downloads, "letter.docx")
    XWPFDocument().use { d -> d.createParagraph().createRun().setText("Dear reader"); docx.outputStream().use { d.write(it) } }
    started = receive(OfficePreloadActivity::class.java, Intent.ACTION_SEND, contentUri(docx),
      "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
    assertEquals(OfficeViewerActivity::class.java.name, started.component!!.className)
    assertEquals("letter.docx", File(started.getStringExtra("arg_path")!!).name)
    val office = Robolectric.buildActivity(OfficeViewerActivity::class.java, started).setup().get()
    settle()
    // A one-paragraph Word file shows as one page, so the counter reads "1/1".
    assertEquals("1/1", office.binding.topBar.binding.ibTOC.text.toString())
  }

  @Test
  fun aSharedImageOpensInTheScreenshotEditor() {
    val png = File(downloads, "shot.png")
    // A 60x40 solid red PNG, so any inner pixel, such as (30, 20) checked below, must be red.
    Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
      .compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
    val uri = contentUri(png)
    val started = receive(ImagePreloadActivity::class.java, Intent.ACTION_SEND, uri, "image/png")
    assertEquals(ScreenshotEditorActivity::class.java.name, started.component!!.className)
    // Images are not copied: `arg_path` carries the content uri string itself.
    assertEquals(uri.toString(), started.getStringExtra("arg_path"))
    assertTrue(started.getBooleanExtra("arg_from_receive", false))
    val editor = Robolectric.buildActivity(ScreenshotEditorActivity::class.java, started).setup().get()
    // Polls until the editor's bitmap is set, rather than assuming it is set right after setup.
    settle { editor.bitmap != null }
    assertEquals(Color.RED, editor.bitmap!!.getPixel(30, 20))
  }

  @Test
  fun anIntentWithoutAFileShowsTheErrorAndCloses() {
    // Neither data nor `EXTRA_STREAM` is set, which is the error case.
    val intent = Intent(Intent.ACTION_VIEW).setClass(app, PDFPreloadActivity::class.java)
    val a = Robolectric.buildActivity(PDFPreloadActivity::class.java, intent).setup().get()
    settle()
    assertEquals(View.GONE, a.binding.progressBar.visibility)
    assertEquals(View.VISIBLE, a.binding.actionButton.visibility)
    // No viewer is started when there is nothing to open.
    assertEquals(null, shadowOf(a).nextStartedActivity)
    a.binding.actionButton.performClick()
    assertTrue(a.isFinishing)
  }

  /** The file as another app hands it out: a content uri of its own provider. */
  private fun contentUri(file: File): Uri {
    // The last path segment is the file name, which `OtherAppFiles.query` uses as its lookup key.
    val uri = Uri.parse("content://$OTHER_APP/" + file.name)
    // The shadow resolver serves the file's bytes for `openInputStream`, while the provider map
    // answers name and size queries.
    shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    OtherAppFiles.files[file.name] = file
    return uri
  }

  private fun receive(cls: Class<out Activity>, action: String, uri: Uri, type: String): Intent {
    val intent = Intent(action).setClass(app, cls)
    // SEND carries the uri in `EXTRA_STREAM` with only a type. VIEW uses `setDataAndType`, because
    // `setType` alone would clear the data.
    if (action == Intent.ACTION_SEND) intent.setType(type).putExtra(Intent.EXTRA_STREAM, uri) else intent.setDataAndType(uri, type)
    val a = Robolectric.buildActivity(cls, intent).setup().get()
    // Stops waiting as soon as the preload activity finishes; the assert then fails if it never
    // did.
    settle { a.isFinishing }
    assertTrue(a.isFinishing)
    // `nextStartedActivity` removes the intent it returns, so each `receive` sees only its own
    // start.
    val next = shadowOf(a).nextStartedActivity
    assertNotNull(next)
    return next
  }
}

private const val OTHER_APP = "com.other.app.files"

/** Another app's provider: names and types of the files it hands out. */
class OtherAppFiles : ContentProvider() {
  /**
   * A companion map shared by all provider instances; its entries stay from test to test.
   */
  companion object { val files = HashMap<String, File>() }
  override fun onCreate() = true
  override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
    // An unregistered name makes `!!` throw instead of returning an empty cursor.
    val file = files[uri.lastPathSegment]!!
    return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file.name, file.length())) }
  }
  /**
   * The MIME type is looked up from the extension of the uri path, for example "pdf" for
   * `invoice.pdf`.
   */
  override fun getType(uri: Uri) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(uri.path!!).extension)
  /**
   * The provider is read-only: inserts return null, and deletes and updates change 0 rows.
   */
  override fun insert(uri: Uri, values: ContentValues?): Uri? = null
  override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
  override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

/**
 * Runs up to 40 rounds. Each round advances the main looper by 300 ms of simulated time, checks
 * `until`, then sleeps 20 ms of real time so background work can progress. With the default
 * `until`, all 40 rounds run, which is 12 s of simulated time.
 */
private fun settle(until: () -> Boolean = { false }) {
  for (i in 0 until 40) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    if (until()) return
    Thread.sleep(20)
  }
}
