/*
 * Robolectric tests for the home screen's tags page. The setup step runs before every test: it
 * writes a.pdf, b.pdf and c.docx to shared storage, records reads of both PDFs, links a and c to
 * the tag Bills, opens HomeActivity and switches its pager to the page at index 2. It then waits
 * until that FileTagFragment has a view and a non-empty tagList. The lists fill in after setup
 * returns, so every check on loaded data polls through waitFor, which drains the main looper
 * between tries. Cards are reached by forcing a layout of the fragment's RecyclerView.
 */
package com.rendanex.pdfscanner

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.app.AppOpsManager
import android.provider.Settings
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.filetag.FileTagFragment
import com.rendanex.pdfscanner.model.FileTag
import com.rendanex.pdfscanner.model.ReadHistory
import com.rendanex.pdfscanner.model.Tag
import com.rendanex.pdfscanner.model.TagLink
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.tag.TagDetailActivity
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
import org.robolectric.shadows.ShadowEnvironment
import prefs.MessageHolder
import java.io.File

/** The tags page (pager page 2): default tags, the recent group, a card per tag, the tag's files. */
@RunWith(RobolectricTestRunner::class)
class Issue3TagsTest {
  /**
   * Root of the shared storage that setup registers; expected paths in the assertions are built
   * from it so they match what the app stores.
   */
  private lateinit var storage: File
  private lateinit var home: HomeActivity
  private lateinit var page: FileTagFragment

  @Before
  fun files() {
    // Must run before getExternalStorageDirectory is read on the next line, so that the app and
    // the test see the same writable folder.
    ShadowEnvironment.addExternalDir("storage")
    storage = Environment.getExternalStorageDirectory()
    val a = File(storage, "a.pdf").apply { writeText("%PDF a") }
    val b = File(storage, "b.pdf").apply { writeText("%PDF b") }
    val c = File(storage, "c.docx").apply { writeText("c") }
    // a and b were read, a last; a and c carry the tag "Bills"
    ReadHistory(b.path, 1000L, "rb").save()
    // The larger timestamp makes a the most recent read, so the newest-first recent group lists
    // a.pdf before b.pdf.
    ReadHistory(a.path, 2000L, "ra").save()
    // Bills is stored as a tag before anything links to it; the .docx link shows that a tag group
    // is not limited to PDFs.
    Tag.addTag("Bills")
    TagLink.addTag(a.path, "Bills")
    TagLink.addTag(c.path, "Bills")
    home = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup().get()
    // The tags fragment is only looked up after this click, and only once the pager has created it
    // at cache index 2.
    home.binding.imageView2.performClick()
    // The cache entry is null until the page has been created, so the cast is nullable and the
    // view is checked with a safe call.
    waitFor("tags page") { (home.pagerAdapter!!.fragmentCache[2] as FileTagFragment?)?.view != null }
    page = home.pagerAdapter!!.fragmentCache[2] as FileTagFragment
    // tagList starts empty and fills once loading ends; the tests read it only after this point.
    waitFor("tags") { page.tagList.isNotEmpty() }
  }

  /**
   * Polls up to 400 times, draining the main looper and then sleeping 10 ms, which allows roughly
   * four seconds. It returns as soon as cond is true and fails the test with the given label
   * otherwise.
   */
  private fun waitFor(what: String, cond: () -> Boolean) {
    repeat(400) {
      shadowOf(Looper.getMainLooper()).idle()
      if (cond()) return
      Thread.sleep(10)
    }
    fail("timed out: $what")
  }

  /**
   * Casts every entry to FileTag and throws NoSuchElementException if no group has this name.
   */
  private fun group(name: String) = page.tagList.map { it as FileTag }.first { it.tag == name }

  /**
   * RecyclerView children do not exist until the list is measured and laid out. The 6000 px height
   * lets cards far down the list be bound too. If the position still has no view holder, the !!
   * throws.
   */
  private fun card(position: Int): View {
    val list = page.binding!!.tagListView
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 6000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
  }

  @Test
  fun recentThenATagCardPerTagAndTheirFiles() {
    // The default tag names come from R.array.default_tags, the same array the app seeds from on
    // first launch.
    val defaults = home.resources.getStringArray(R.array.default_tags).toList()
    val tags = page.tagList.map { (it as FileTag).tag }
    // "recent" first, then every stored tag: the user's and the seeded defaults
    assertEquals("recent", tags[0])
    // Everything after "recent" is compared as a set because the test fixes no order among the
    // stored tags.
    assertEquals((listOf("Bills") + defaults).toSet(), tags.drop(1).toSet())
    assertEquals(listOf("a.pdf", "b.pdf"), group("recent").files.map { it.displayName })
    assertEquals(setOf("a.pdf", "c.docx"), group("Bills").files.map { it.displayName }.toSet())
    // A card title is the group name followed by its file count in brackets; here the recent group
    // holds two files, giving "(2)".
    assertEquals(home.getString(R.string.header_recent) + " (2)", card(0).findViewById<TextView>(R.id.title_view).text.toString())
    val bills = tags.indexOf("Bills")
    assertEquals("Bills (2)", card(bills).findViewById<TextView>(R.id.title_view).text.toString())
    // an empty tag shows its placeholder
    assertEquals(View.VISIBLE, card(tags.indexOf(defaults[1])).findViewById<View>(R.id.empty_view).visibility)

    // a preview opens its file
    card(0).findViewById<View>(R.id.file_view2).performClick()
    // Drains the main looper so that a start posted by the preview click is recorded before
    // nextStartedActivity is read.
    shadowOf(Looper.getMainLooper()).idle()
    val viewer = shadowOf(home).nextStartedActivity
    assertEquals(PDFViewerActivity::class.java.name, viewer.component!!.className)
    // The second preview of the recent card opens b.pdf, the second entry in the newest-first
    // list.
    assertEquals(File(storage, "b.pdf").path, viewer.getStringExtra("arg_path"))

    // the card opens the tag's page, which lists its files
    card(bills).performClick()
    // No idle is needed here: the card click starts TagDetailActivity directly.
    val detailIntent = shadowOf(home).nextStartedActivity
    assertEquals(TagDetailActivity::class.java.name, detailIntent.component!!.className)
    assertEquals("Bills", detailIntent.getStringExtra("arg_tag_name"))
    // The detail screen is built from the captured intent, so it receives the arg_tag_name extra
    // exactly as the card sent it.
    val detail = Robolectric.buildActivity(TagDetailActivity::class.java, detailIntent).setup().get()
    // allFiles is filled after setup, so the test waits until it holds Bills' two files.
    waitFor("tag files") { detail.tagListAdapter?.allFiles?.size == 2 }
    assertEquals("Bills", detail.binding.tagText.text.toString())
    assertEquals(setOf("a.pdf", "c.docx"), detail.tagListAdapter!!.allFiles.map { it.displayName }.toSet())
  }

  @Test
  fun defaultTagsAreSeededOnceAndTagChangesShowOnReload() {
    // Seeding the defaults sets create.default_tag in these preferences; the flag is what stops a
    // later launch from seeding again.
    val prefs = MessageHolder.getInstance().preferences as SharedPreferences
    assertTrue(prefs.getBoolean("create.default_tag", false))
    val defaults = home.resources.getStringArray(R.array.default_tags)
    // a deleted default tag stays deleted; a new tag gets its card when the pages reload
    Tag.deleteAndSyncValid(defaults[0])
    Tag.deleteAndSyncValid("Bills")
    Tag.addTag("Trips")
    TagLink.addTag(File(storage, "b.pdf").path, "Trips")
    // Nothing reloads the tags page on its own, so this call triggers the reload and the wait uses
    // the new tag Trips as its signal.
    home.refreshOtherPages(false)
    waitFor("reload") { page.tagList.any { (it as FileTag).tag == "Trips" } }
    val tags = page.tagList.map { (it as FileTag).tag }
    assertFalse(tags.contains(defaults[0]))
    assertFalse(tags.contains("Bills"))
    assertEquals(listOf("b.pdf"), group("Trips").files.map { it.displayName })
    // One default is deleted and Trips is added, so the count equals the defaults array size; with
    // five defaults that is 4 + 1 = 5. Bills was removed as well.
    assertEquals(defaults.size - 1 + 1, Tag.list().size)
    // a.pdf keeps a TagLink record after Bills is deleted, so findByPath is not null; only Bills
    // is gone from its tags.
    assertFalse(TagLink.findByPath(File(storage, "a.pdf").path)!!.strTags.contains("Bills"))
  }

  @Test
  fun withoutAccessTheTagsWaitForIt() {
    val app = RuntimeEnvironment.getApplication()
    val ops = shadowOf(app.getSystemService(AppOpsManager::class.java))
    // Setting the app op to MODE_ERRORED denies all-files access; the mode must change before the
    // second HomeActivity below is built.
    ops.setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
    // A fresh HomeActivity is needed because the one from setup was created while access was
    // granted.
    val other = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
    other.binding.imageView2.performClick()
    waitFor("tags page") { (other.pagerAdapter!!.fragmentCache[2] as FileTagFragment?)?.view != null }
    val tags = other.pagerAdapter!!.fragmentCache[2] as FileTagFragment
    // Without access, the page shows tagLayout instead of the tags.
    assertEquals(View.VISIBLE, tags.binding!!.tagLayout.visibility)
    tags.binding!!.addTagButton.performClick()
    val settings = shadowOf(other).nextStartedActivityForResult
    assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
    // The mode is allowed before the result is delivered, so the check made when the result
    // arrives sees access granted.
    ops.setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    shadowOf(other).receiveResult(settings.intent, Activity.RESULT_OK, null)
    // Bills only shows up once access exists and the page reloads; tagLayout is then hidden.
    waitFor("tags after access") { tags.tagList.any { (it as FileTag).tag == "Bills" } }
    assertEquals(View.GONE, tags.binding!!.tagLayout.visibility)
  }
}
