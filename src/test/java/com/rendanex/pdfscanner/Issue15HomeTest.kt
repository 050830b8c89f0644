/*
 * Robolectric tests of what the home page, the tags page and prepare scan show on screen. Before
 * each test, external storage is set up and the manage-external-storage app-op is allowed for this
 * app. One test writes real PDFs with chosen modification times and checks the order of the recent
 * list, that its newest row is drawn whole, and that a tap opens the viewer. Another checks that
 * no screen shows its access button once access is granted. The last feeds three solid PNGs to
 * prepare scan as a picker result and checks each page cell. Everything asynchronous is awaited
 * with waitFor.
 */
package com.rendanex.pdfscanner

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.filetag.FileTagFragment
import app.filetag.HomeFragment
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** What the user sees of the home page's recent documents, the access buttons and prepare scan's page grid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue15HomeTest {
  private val app get() = RuntimeEnvironment.getApplication()
  private lateinit var storage: File

  @Before
  fun access() {
    ShadowEnvironment.addExternalDir("storage")
    // The shadow external storage directory; the PDFs and PNGs are written here.
    storage = Environment.getExternalStorageDirectory()
    // The app-op is set for the app's own uid and package, so the app's access check passes.
    shadowOf(app.getSystemService(AppOpsManager::class.java))
      .setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
  }

  private fun waitFor(what: String, cond: () -> Boolean) {
    // Up to 500 rounds of running the main looper and then sleeping 10 ms, which is about 5
    // seconds plus idle time, before the test fails with the given label.
    repeat(500) {
      shadowOf(Looper.getMainLooper()).idle()
      if (cond()) return
      Thread.sleep(10)
    }
    fail("timed out: $what")
  }

  /**
   * Writes a one-paragraph PDF whose text is its file name.
   */
  private fun pdf(name: String, modified: Long) = File(storage, name).also { f ->
    val doc = Document()
    PdfWriter.getInstance(doc, f.outputStream())
    doc.open(); doc.add(Paragraph(name)); doc.close()
    // Set after the document is closed, so the writes do not overwrite the chosen time.
    f.setLastModified(modified)
  }

  private fun home(): Pair<HomeActivity, HomeFragment> {
    val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
    // The pager creates page 0 lazily; the test waits until it has a view and then casts it to
    // HomeFragment.
    waitFor("home page") { home.pagerAdapter!!.fragmentCache[0]?.view != null }
    return home to home.pagerAdapter!!.fragmentCache[0] as HomeFragment
  }

  @Test
  fun recentDocumentsAreNewestFirstOnScreenAndOpenByTap() {
    // 400 days before now.
    val old = System.currentTimeMillis() - 400L * 24 * 3600 * 1000
    // 26 files a minute apart, all far older than the two files written today.
    for (i in 1..26) pdf("old$i.pdf", old + i * 60_000L)
    pdf("today1.pdf", System.currentTimeMillis() - 3_600_000L)
    // One minute old, so today2.pdf is the newest and today1.pdf (one hour old) comes second.
    val newest = pdf("today2.pdf", System.currentTimeMillis() - 60_000L)
    val (home, page) = home()
    waitFor("recent files") { page.items.isNotEmpty() }
    val modified = page.items.map { (it as FileInfo).modified }
    assertEquals(modified.sortedDescending(), modified)
    assertEquals(listOf("today2.pdf", "today1.pdf"), page.items.take(2).map { (it as FileInfo).displayName })
    // the newest row is drawn whole on the screen; a tap where it shows opens it
    waitFor("rows drawn") { page.binding!!.recyclerView.findViewHolderForAdapterPosition(0) != null }
    val row = page.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
    val r = Rect()
    // The visible rect must be as tall as the row, so the row is not clipped by the screen or the
    // list.
    assertTrue("whole on screen", row.getGlobalVisibleRect(r) && r.height() == row.height)
    tapOnScreen(row)
    val viewer = shadowOf(home).nextStartedActivity
    assertEquals(PDFViewerActivity::class.java.name, viewer.component!!.className)
    assertEquals(newest.path, viewer.getStringExtra("arg_path"))
  }

  @Test
  fun withAccessNoScreenShowsTheAccessButton() {
    val (home, page) = home()
    assertFalse(page.binding!!.button.isShown)
    // imageView2 switches the pager to the tags page, at index 2.
    home.binding.imageView2.performClick()
    waitFor("tags page") { (home.pagerAdapter!!.fragmentCache[2] as FileTagFragment?)?.view != null }
    val tags = home.pagerAdapter!!.fragmentCache[2] as FileTagFragment
    assertFalse((tags.binding as com.rendanex.pdfscanner.databinding.FragmentFileTagBinding).addTagButton.isShown)
    // Camera permission is granted first so prepare scan can be set up.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    val prepare = Robolectric.buildActivity(PrepareScanActivity::class.java, Intent(app, PrepareScanActivity::class.java)).setup().get()
    assertFalse(prepare.binding.actionButton.isShown)
  }

  @Test
  fun eachImportedPageHasItsCellWithImageAndNumber() {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    val a = Robolectric.buildActivity(PrepareScanActivity::class.java,
      Intent(app, PrepareScanActivity::class.java).putExtra("arg_action_after_permission", 100)).setup().get()
    val picker = shadowOf(a).nextStartedActivityForResult
    val chosen = arrayListOf<Uri>()
    for ((i, color) in listOf(Color.RED, Color.GREEN, Color.BLUE).withIndex()) {
      val f = File(storage, "p$i.png")
      // Solid 300 by 420 PNGs in red, green and blue.
      Bitmap.createBitmap(300, 420, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, f.outputStream())
      chosen.add(Uri.fromFile(f))
    }
    // The file uris are sent back in the picker's result extra, as the picker would return them.
    shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_selection", chosen))
    // Waits for three pages and for segmentation to end.
    waitFor("pages") { a.pages.size == 3 && !a.isSegmenting }
    val list = a.binding.listView
    for (i in 0 until 3) {
      // Scrolls cell i into view so the list creates its view holder before the lookup.
      list.scrollToPosition(i)
      waitFor("cell $i") { list.findViewHolderForAdapterPosition(i) != null }
      val cell = list.findViewHolderForAdapterPosition(i)!!.itemView
      val r = Rect()
      assertTrue(cell.getGlobalVisibleRect(r) && r.height() == cell.height)
      // Page labels count from 1, so cell 0 reads "Page 1".
      assertEquals("Page ${i + 1}", cell.findViewById<TextView>(R.id.tvSecondary).text.toString())
      val image = cell.findViewById<View>(R.id.imageView)
      // the page's image takes most of the cell
      assertTrue(image.height > cell.height / 2)
    }
  }
}
