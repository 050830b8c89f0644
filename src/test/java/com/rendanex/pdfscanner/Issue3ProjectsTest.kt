/*
 * Tests the projects page, the second pager page, over SugarRecord rows. ProjectLink records point
 * at placeholder files, and MyGroup records act as folders that list project ids in a
 * comma-separated string. records seeds four projects and two folders, opens HomeActivity,
 * switches to page 1 and waits until the fragment shows its four top-level entries. Helpers then
 * drive the page as a user would: row lays out the list to reach a row, menu delivers a popup
 * choice, and input answers the latest text dialog. The checks read the page's groups list, the
 * database records and the files on disk.
 */
package com.rendanex.pdfscanner

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.filetag.MultiModeDialog
import app.filetag.ProjectFragment
import app.filetag.ProjectTask
import app.scan.callback.InputDialog
import com.orm.SugarRecord
import com.rendanex.base.AlertDialog
import com.rendanex.pdfscanner.databinding.DialogAlertBinding
import com.rendanex.pdfscanner.databinding.DialogGroupPickerBinding
import com.rendanex.pdfscanner.databinding.DialogRequestInputBinding
import com.rendanex.pdfscanner.model.MyGroup
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The projects page (pager page 1): folders and projects from the database, row actions, new folder, new scan. */
@RunWith(RobolectricTestRunner::class)
class Issue3ProjectsTest {
  /**
   * The shadow storage root; the placeholder PDFs and renamed files live here.
   */
  private lateinit var storage: File
  private lateinit var home: HomeActivity
  private lateinit var page: ProjectFragment

  @Before
  fun records() {
    ShadowEnvironment.addExternalDir("storage")
    storage = Environment.getExternalStorageDirectory()
    // two projects in a folder, two at the top level
    for ((id, pages) in listOf("p1" to 2, "p2" to 1, "p3" to 3, "p4" to 1)) {
      // Each placeholder holds a short text naming its id, not a real PDF, so content checks can
      // tell the files apart after a rename.
      val pdf = File(storage, "Scan_$id.pdf").apply { writeText("%PDF-1.4 $id") }
      // resultPath ties the record to its file, and the page shows that file's name for the
      // project.
      ProjectLink(resultPath = pdf.path, projectId = id, pages = pages).save()
    }
    // Receipts holds p1 and p2, so those two leave the top level; Travel is empty.
    MyGroup("Receipts", "p1,p2").save()
    MyGroup("Travel", "").save()
    home = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup().get()
    home.binding.imageView1.performClick()
    // imageView1 selects page 1, and its fragment exists only after the pager has created it.
    waitFor("projects page") { (home.pagerAdapter!!.fragmentCache[1] as ProjectFragment?)?.view != null }
    page = home.pagerAdapter!!.fragmentCache[1] as ProjectFragment
    // 4 is the two folders plus p3 and p4.
    waitFor("projects") { page.groups.size == 4 }
  }

  /**
   * Runs up to 400 rounds of running the looper, checking cond and sleeping 10 ms, then fails with
   * the label.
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
   * A folder shows its name and a project shows its file name.
   */
  private fun names() = page.groups.map { it.displayName() }

  /**
   * Measures and lays out the list at 1080 by 4000 so that holders are bound for every row before
   * one is fetched.
   */
  private fun row(position: Int): View {
    val list: RecyclerView = page.binding!!.recyclerView
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
  }

  /** Opens the row's option popup and picks [item] in it, as the user does. */
  private fun menu(position: Int, item: Int) {
    // Folders and projects use different option buttons, chosen by isContainer.
    val more = row(position).findViewById<View>(if (page.groups[position].isContainer) R.id.btnMore else R.id.btnMoreProject)
    more.performClick()
    // The popup is inflated here from the same project_options menu, so its item ids match what
    // onMenuItemClick expects. The chosen item is passed straight to that method.
    val popup = PopupMenu(home, more).apply { menuInflater.inflate(R.menu.project_options, menu) }
    page.onMenuItemClick(popup.menu.findItem(item))
    shadowOf(Looper.getMainLooper()).idle()
  }

  private fun input(text: String) {
    // Fails with ClassCastException if the latest dialog is not an InputDialog.
    val dialog = ShadowDialog.getLatestDialog() as InputDialog
    val b = dialog.binding as DialogRequestInputBinding
    b.inputField.setText(text)
    b.confirmButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun foldersThenProjectsAndIntoAFolder() {
    // folders first, then the projects that are in no folder
    assertEquals(listOf("Receipts", "Travel"), names().take(2))
    assertEquals(setOf("Scan_p3.pdf", "Scan_p4.pdf"), names().drop(2).toSet())
    assertEquals(View.GONE, page.binding!!.hintText.visibility)
    // a folder's ids are written back from its loaded projects
    val receipts = page.groups[0] as MyGroup
    // projectLinkToIds rebuilds the id string from the folder's loaded projects, and the order
    // p1,p2 is kept.
    receipts.projectLinkToIds()
    assertEquals("p1,p2", receipts.projectIds)
    row(0).performClick()
    // Inside a folder only its projects are listed, so the wait ends once two non-folder entries
    // are shown.
    waitFor("folder") { page.groups.size == 2 && !page.groups[0].isContainer }
    assertEquals(setOf("Scan_p1.pdf", "Scan_p2.pdf"), names().toSet())
    assertEquals("Receipts", page.binding!!.statusText.text.toString())
    // the header leads back to all projects
    page.binding!!.statusText.performClick()
    waitFor("root") { page.groups.size == 4 }
    // At the top level the header shows the projects string.
    assertEquals(home.getString(R.string.projects), page.binding!!.statusText.text.toString())
    // an empty folder shows the hint
    row(1).performClick()
    waitFor("empty folder") { page.groups.isEmpty() }
    assertEquals(View.VISIBLE, page.binding!!.hintText.visibility)
  }

  @Test
  fun rowActionsOpenRenameMoveAndDelete() {
    // The row position is looked up by name because the project order is not fixed.
    val p3 = names().indexOf("Scan_p3.pdf")
    menu(p3, R.id.menu_open)
    val viewer = shadowOf(home).nextStartedActivity
    assertEquals(PDFViewerActivity::class.java.name, viewer.component!!.className)
    assertEquals(File(storage, "Scan_p3.pdf").path, viewer.getStringExtra("arg_path"))

    menu(p3, R.id.menu_rename)
    input("Invoice")
    // Renaming moves the file within the same directory and updates resultPath, so the old file no
    // longer exists.
    waitFor("rename") { ProjectLink.findByProject("p3")!!.resultPath.endsWith("Invoice.pdf") }
    assertTrue(File(storage, "Invoice.pdf").exists())
    assertFalse(File(storage, "Scan_p3.pdf").exists())

    // move to a folder: the picker lists the folders; tap "Travel"
    menu(names().indexOf("Invoice.pdf"), R.id.menu_edit_tags)
    val picker = ShadowDialog.getLatestDialog() as MultiModeDialog
    val list = (picker.binding as DialogGroupPickerBinding).groupList
    // The picker list is laid out by hand so its rows are bound; position 1 is Travel.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 2000)
    list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    assertEquals("p3", MyGroup.findByName("Travel")!!.projectIds)
    // Once moved into a folder, the project leaves the top-level list.
    assertFalse(names().contains("Invoice.pdf"))

    // a name that another PDF already has is refused: neither file nor record changes
    val p4Link = ProjectLink.findByProject("p4")!!
    // doInBackground is called directly on the test thread. It returns false because Invoice.pdf
    // already exists in the same directory as Scan_p4.pdf.
    assertEquals(false, ProjectTask(p4Link, page, "Invoice").doInBackground(p4Link))
    // The target file still holds p3's content, so it was not overwritten.
    assertEquals("%PDF-1.4 p3", File(storage, "Invoice.pdf").readText())
    assertEquals(File(storage, "Scan_p4.pdf").path, ProjectLink.findByProject("p4")!!.resultPath)

    // delete asks first; "remove" deletes the project record
    val p4 = names().indexOf("Scan_p4.pdf")
    menu(p4, R.id.menu_delete)
    val confirm = ShadowDialog.getLatestDialog() as AlertDialog
    (confirm.binding as DialogAlertBinding).firstButton.performClick()
    // Both the record and the list are awaited, because the deletion completes after the click.
    waitFor("delete") { ProjectLink.findByProject("p4") == null }
    waitFor("list after delete") { !names().contains("Scan_p4.pdf") }

    // a folder is renamed in the database
    menu(names().indexOf("Receipts"), R.id.menu_rename)
    input("Bills")
    // Renaming a folder keeps its project ids; only the name changes.
    assertEquals("p1,p2", MyGroup.findByName("Bills")!!.projectIds)
    assertNull(MyGroup.findByName("Receipts"))
  }

  @Test
  fun newFolderNeedsAUniqueNameAndNewScanOpensPrepare() {
    page.binding!!.footerText.performClick()
    input("Work")
    // Queried by name through SugarRecord, so a duplicate would show up as a count above 1.
    assertEquals(1, SugarRecord.find(MyGroup::class.java, "NAME=?", "Work").size)
    // The new folder appears at the top of the page's list.
    assertEquals("Work", page.groups[0].displayName())
    // an empty name and a name in use are refused; the dialog stays open
    page.binding!!.footerText.performClick()
    input("   ")
    // After a blank name the same dialog is still the latest one and still showing.
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
    input("Work")
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
    // A name already in use is reported as a toast with msg_folder_name_exists.
    assertEquals(home.getString(R.string.msg_folder_name_exists), ShadowToast.getTextOfLatestToast())
    assertEquals(1, SugarRecord.find(MyGroup::class.java, "NAME=?", "Work").size)
    // Three folders in total, Receipts, Travel and Work, so neither refused name added a row.
    assertEquals(3, SugarRecord.count<MyGroup>(MyGroup::class.java))

    // new scan: images (100) or a PDF (101) through the prepare screen
    page.binding!!.headerText.performClick()
    val images = shadowOf(home).nextStartedActivityForResult.intent
    assertEquals(PrepareScanActivity::class.java.name, images.component!!.className)
    // headerText starts the prepare screen with 100 in arg_action_after_permission, and
    // subtitleText starts it with 101.
    assertEquals(100, images.getIntExtra("arg_action_after_permission", 0))
    page.binding!!.subtitleText.performClick()
    val pdf = shadowOf(home).nextStartedActivityForResult.intent
    assertEquals(101, pdf.getIntExtra("arg_action_after_permission", 0))
    // a finished scan reloads the pages: the new project shows up
    ProjectLink(resultPath = File(storage, "New.pdf").path, projectId = "p9", pages = 1).save()
    // The result is returned for the prepare intent, which makes the page reload its entries.
    shadowOf(home).receiveResult(pdf, Activity.RESULT_OK, null)
    waitFor("reload") { names().contains("New.pdf") }
  }
}
