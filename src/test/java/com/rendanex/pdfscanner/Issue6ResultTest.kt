/*
 * Robolectric tests feed ScannerResultActivity the intent an export sends: project id, PDF path
 * and page preview paths. result() writes two solid page images (red, then blue) and a PDF made of
 * them in the project folder. The main test then taps views for tagging, sharing and renaming and
 * checks the stored tag link, the share intents, the file on disk and the activity result. Without
 * a PDF path the activity finishes during setup.
 */
package com.rendanex.pdfscanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.pdfscanner.databinding.ActivityScanerResultBinding
import com.rendanex.pdfscanner.databinding.DialogRequestInputBinding
import com.rendanex.pdfscanner.model.Tag
import com.rendanex.pdfscanner.model.TagLink
import com.rendanex.pdfscanner.ui.scan.ScannerResultActivity
import app.scan.callback.InputDialog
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue6ResultTest {
  /** The result of an export: two page images and the PDF made of them, in the project folder. */
  private fun result(): Intent {
    // Saving project "result" provides the work dir that the activity resolves by project id.
    val dir = Issue6.project("result").getWorkDir()
    val pages = ArrayList<String>()
    for (i in 0..1) {
      val f = File(dir, "result_$i.jpg")
      val b = Bitmap.createBitmap(170, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Issue6.colors[i]) }
      f.outputStream().use { b.compress(Bitmap.CompressFormat.JPEG, 90, it) }
      pages.add(f.path)
    }
    val pdf = File(dir, "Result.pdf")
    // The page matches the 170x240 image and has zero margins, so scaleToFit keeps each image at
    // full size, filling one page.
    val doc = Document(Rectangle(170f, 240f), 0f, 0f, 0f, 0f)
    PdfWriter.getInstance(doc, pdf.outputStream())
    doc.open()
    // newPage after each image puts every image on its own page; close writes the PDF out.
    pages.forEach { doc.add(Image.getInstance(it).apply { scaleToFit(170f, 240f) }); doc.newPage() }
    doc.close()
    return Intent(RuntimeEnvironment.getApplication(), ScannerResultActivity::class.java)
      .putExtra("arg_project_id", "result").putExtra("arg_path", pdf.path).putStringArrayListExtra("arg_pages_preview", pages)
  }

  @Test
  fun resultShowsThePagesAndSharesRenamesAndTags() {
    // The tag is added before setup so that the tag list shows it.
    Tag.addTag("work")
    val intent = result()
    val a = Robolectric.buildActivity(ScannerResultActivity::class.java, intent).setup().get()
    val b = a.binding as ActivityScanerResultBinding
    // The title shows the PDF's file name once it has loaded.
    Issue6.waitFor { b.actionView.text.toString() == "Result.pdf" }
    assertEquals(2, b.listView.adapter!!.itemCount)
    assertTrue(b.tagContainer.getTags().contains("work"))

    // a tap on a tag puts it on the PDF
    a.jumpDragActionHandler.onTagClick(b.tagContainer.getTags().indexOf("work"), "work")
    // TagLink stores the tags as a comma-separated string; the first non-empty entry must be the
    // tapped tag.
    assertEquals("work", TagLink.findByPath(a.fileInfo.path)!!.strTags.split(",").first { it.isNotEmpty() })

    // share the PDF
    b.subtitleView.performClick()
    // The PDF is shared through the app's content provider authority, under the project folder.
    val share = shadowOf(a).nextStartedActivity
    assertEquals(Intent.ACTION_SEND, share.action)
    assertEquals("application/pdf", share.type)
    val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
    assertEquals("com.rendanex.pdfscanner.provider", uri.authority)
    assertTrue(uri.path!!.endsWith("/result/Result.pdf"))

    // share the page images
    b.titleView.performClick()
    // The page images go out together as several JPEG streams.
    val images = shadowOf(a).nextStartedActivity
    assertEquals(Intent.ACTION_SEND_MULTIPLE, images.action)
    assertEquals("image/jpeg", images.type)
    assertEquals(2, images.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)

    // rename: an invalid name is refused, a good one renames the file
    val old = File(a.fileInfo.path)
    b.actionView.performClick()
    Issue6.settle()
    val dialog = ShadowDialog.getLatestDialog() as InputDialog
    val input = dialog.binding as DialogRequestInputBinding
    // A name with a slash is refused; the dialog stays open and the file is untouched.
    input.inputField.setText("a/b")
    input.confirmButton.performClick()
    assertTrue(dialog.isShowing && old.exists())
    input.inputField.setText("Invoice")
    input.confirmButton.performClick()
    assertFalse(dialog.isShowing)
    // .pdf is appended to the typed name, and the old file is gone.
    val renamed = File(old.parentFile, "Invoice.pdf")
    assertTrue(renamed.exists() && !old.exists())
    assertEquals("Invoice.pdf", b.actionView.text.toString())
    // The activity returns RESULT_OK with the new path, so its caller can follow the rename.
    assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    assertEquals(renamed.path, shadowOf(a).resultIntent.getStringExtra("arg_result_path"))
  }

  @Test
  fun resultWithoutAPathCloses() {
    // Without arg_path the activity finishes during setup.
    val intent = result().apply { removeExtra("arg_path") }
    val a = Robolectric.buildActivity(ScannerResultActivity::class.java, intent).setup().get()
    assertTrue(a.isFinishing)
  }
}
