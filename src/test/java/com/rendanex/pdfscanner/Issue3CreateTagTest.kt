/*
 * Drives the PDF viewer's info panel end to end under Robolectric. It writes a one-page PDF into
 * the shadow external storage, seeds one tag, opens the viewer on that file and waits for
 * rendering before the floating button opens the panel. The tag chips are then used three times:
 * to refuse a blank name, to create a tag that is attached to the file, and to delete that tag
 * again. After each step the chip row, the stored tag list and the file's tag link are checked.
 * settle advances the main looper between steps so that posted UI work and background loading can
 * finish.
 */
package com.rendanex.pdfscanner

import android.content.Intent
import android.os.Environment
import android.os.Looper
import app.scan.callback.ScannerDialog
import app.viewer.FileViewerOpFragment
import com.lowagie.text.Document
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.base.AlertDialog
import com.rendanex.pdfscanner.databinding.DialogAlertBinding
import com.rendanex.pdfscanner.databinding.DialogCreateTagBinding
import com.rendanex.pdfscanner.model.Tag
import com.rendanex.pdfscanner.model.TagLink
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileOutputStream

/** Issue 3: creating and deleting a tag from the PDF viewer's info panel. */
@RunWith(RobolectricTestRunner::class)
class Issue3CreateTagTest {

  @Test
  fun blankNameRefusedThenTagCreatedOnTheFileAndDeleted() {
    ShadowEnvironment.addExternalDir("storage")
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    val pdf = File(File(Environment.getExternalStorageDirectory(), "Documents").apply { mkdirs() }, "notes.pdf")
    Document(PageSize.A6).also { PdfWriter.getInstance(it, FileOutputStream(pdf)); it.open(); it.add(Paragraph("Hello")); it.close() }
    Tag.addTag("Work")
    val intent = Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity::class.java).putExtra("arg_path", pdf.path)
    val a = Robolectric.buildActivity(PDFViewerActivity::class.java, intent).setup().get()
    // The viewer loads the document asynchronously. This waits up to 200 rounds until at least one
    // page is known, and only then opens the panel.
    settle(200) { a.binding.pdfView.pageCount > 0 }
    a.binding.fab.performClick()
    settle()
    val op = a.supportFragmentManager.findFragmentById(R.id.host_fragment_container) as FileViewerOpFragment
    val chips = op.binding!!.tagContainer
    val all = a.getString(R.string.all_files_tag)
    // Stored tags come first and the all-files chip comes last, so with one seeded tag the row
    // holds exactly these two chips.
    assertEquals(listOf("Work", all), chips.getTags())

    // the last chip opens the create-tag dialog; a blank name shakes the field and stores nothing
    chips.getTagView(1).performClick()
    settle()
    val dialog = ShadowDialog.getLatestDialog() as ScannerDialog
    val form = dialog.binding as DialogCreateTagBinding
    form.tagNameInput.setText("   ")
    form.confirmButton.performClick()
    // The shake is checked straight after the click, before settle lets the looper run.
    assertNotNull(form.tagNameInput.animation)
    settle()
    assertTrue(dialog.isShowing)
    // The tag list still holds only the seeded tag, which shows nothing was saved.
    assertEquals(listOf("Work"), Tag.list().map { it.name })
    assertEquals(listOf("Work", all), chips.getTags())

    // a real name (commas become underscores) is stored, shown as a selected chip and put on the file
    form.tagNameInput.setText(" Tax,2024 ")
    form.confirmButton.performClick()
    settle()
    assertFalse(dialog.isShowing)
    // " Tax,2024 " is trimmed and its comma replaced, giving Tax_2024, which is added after Work.
    assertEquals(listOf("Work", "Tax_2024"), Tag.list().map { it.name })
    assertEquals(listOf("Work", "Tax_2024", all), chips.getTags())
    // Index 1 is now the new tag, because the all-files chip has moved to index 2.
    assertTrue(chips.getTagView(1).isSelected)
    // strTags holds only the new tag, since Work was never attached to this file.
    assertEquals("Tax_2024", TagLink.findByPath(pdf.path)!!.strTags)

    // a long press asks to delete it; Delete removes the tag, its chip and its link to the file
    chips.getTagView(1).performLongClick()
    settle()
    val ask = ShadowDialog.getLatestDialog() as AlertDialog
    val buttons = ask.binding as DialogAlertBinding
    assertEquals(a.getString(R.string.delete_this_tag), buttons.titleText.text.toString())
    // secondButton is the button that deletes.
    buttons.secondButton.performClick()
    settle()
    assertFalse(ask.isShowing)
    assertEquals(listOf("Work"), Tag.list().map { it.name })
    assertEquals(listOf("Work", all), chips.getTags())
    // The link record survives with an empty tag string rather than being removed, so findByPath
    // still returns a record.
    assertEquals("", TagLink.findByPath(pdf.path)!!.strTags)
  }

  /**
   * Runs up to times rounds. Each round advances the main looper clock by 300 ms and returns early
   * once until is true; otherwise it sleeps 20 ms so background threads can progress. With the
   * default condition it never returns early, so settle() always runs ten rounds, about 3 s of
   * looper time.
   */
  private fun settle(times: Int = 10, until: () -> Boolean = { false }) {
    for (i in 0 until times) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
      if (until()) return
      Thread.sleep(20)
    }
  }
}
