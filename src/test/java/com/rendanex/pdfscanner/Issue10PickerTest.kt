/*
 * Robolectric tests that fill an in-memory content provider, registered under the MediaStore
 * authority, with three drawn images, then run the picker activity on the intent a screen starts.
 * Each test ticks grid cells, presses apply and hands the result intent back to the calling
 * activity. The tests check the picker's listing, its album memory and its selection limit, and
 * what each caller does with the returned uris: the scanner's parts, the replace-part result, a
 * new home project and prepare scan's pages. mediaStore runs before every test. picker() must be
 * used to build the picker because it waits until the grid has loaded.
 */
package com.rendanex.pdfscanner

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Process
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.creator.ProjectCreator
import com.rendanex.pdfscanner.Issue5ScannerTest.Companion.assertColor
import com.rendanex.pdfscanner.Issue5ScannerTest.Companion.decode
import com.rendanex.pdfscanner.Issue5ScannerTest.Companion.drawPage
import com.rendanex.pdfscanner.Issue5ScannerTest.Companion.idle
import com.rendanex.pdfscanner.Issue5ScannerTest.Companion.idleUntil
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.picker.PhotosPickerActivity
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import com.zhihu.matisse.internal.ui.widget.CheckView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Issue 10: the photo picker over the device's MediaStore, and each caller's import path. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue10PickerTest {
  private val app: Application get() = RuntimeEnvironment.getApplication()
  /**
   * The index sets the date taken, so red is oldest and blue newest; newest first the grid shows
   * blue, green, red, while images keeps the red, green, blue order, so images[2] is blue.
   */
  private val colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
  private lateinit var images: List<Uri>

  /** The device's media store: three pictures, the newest (blue) in the "Camera" album, the others in "Download". */
  @Before
  fun mediaStore() {
    ShadowEnvironment.addExternalDir("storage")
    // The app's content resolver now reaches DeviceMediaStore for MediaStore queries, inserts and
    // file opens.
    Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
    images = colors.mapIndexed { i, color ->
      val values = ContentValues().apply {
        put(MediaStore.Images.Media.DATA, drawPage(app, color).path)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.Images.Media.SIZE, 1000)
        // Gives 1000, 2000 and 3000 for red, green and blue.
        put(MediaStore.Images.Media.DATE_TAKEN, 1000L * (i + 1))
        // Only blue (i == 2) goes in the Camera album; red and green share Download.
        put(MediaStore.Images.Media.BUCKET_ID, if (i == 2) "camera" else "download")
        put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, if (i == 2) "Camera" else "Download")
      }
      // The provider always returns a uri ending in the new row id, so !! cannot fail here.
      app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    }
  }

  private fun picker(intent: Intent): PhotosPickerActivity {
    // Fails early when a caller starts some other activity.
    assertEquals(PhotosPickerActivity::class.java.name, intent.component!!.className)
    val picker = Robolectric.buildActivity(PhotosPickerActivity::class.java, intent).setup().get()
    // The media list fills after setup, so this waits until the grid has at least one item.
    idleUntil("media") { grid(picker).adapter!!.itemCount > 0 }
    return picker
  }

  private fun grid(picker: Activity): RecyclerView = picker.findViewById(R.id.recyclerview)

  private fun cell(picker: Activity, position: Int): View {
    val grid = grid(picker)
    // Measuring and laying out the grid at 900 by 1600 makes the layout manager create cell views;
    // without it findViewByPosition returns null.
    grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
    grid.layout(0, 0, 900, 1600)
    return grid.layoutManager!!.findViewByPosition(position)!!
  }

  /** Ticks the cells at [positions] and applies; the result goes back to [caller]. */
  private fun pick(caller: Activity, request: Intent, vararg positions: Int): ArrayList<Uri> {
    val picker = picker(request)
    // Each click ticks the cell at that position, in the given order.
    positions.forEach { cell(picker, it).performClick() }
    picker.findViewById<View>(R.id.button_apply).performClick()
    assertTrue(picker.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    // Delivers the picker's result to the caller as if it came back from startActivityForResult.
    shadowOf(caller).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
    idle()
    // The returned uris keep the tick order, so callers can compare them with what they stored.
    return shadowOf(picker).resultIntent.getParcelableArrayListExtra("extra_result_selection", Uri::class.java)!!
  }

  @Test
  fun pickerListsTheDeviceImagesAndRefusesPicksOverTheLimit() {
    // the replace-part screen asks for one image
    allFilesAccess(app, true)
    val replace = Robolectric.buildActivity(ReplacePartActivity::class.java,
      Intent(app, ReplacePartActivity::class.java).putExtra("arg_project_id", "p10")).setup().get()
    // Tapping the hint starts the picker for a result with request code 101.
    replace.binding.hintText.performClick()
    val request = shadowOf(replace).nextStartedActivityForResult
    assertEquals(101, request.requestCode)
    val picker = picker(request.intent)
    // every image of the store, newest first
    assertEquals(3, grid(picker).adapter!!.itemCount)
    val apply = picker.findViewById<TextView>(R.id.button_apply)
    // Apply stays disabled while nothing is ticked.
    assertFalse(apply.isEnabled)

    cell(picker, 0).performClick()
    assertTrue(cell(picker, 0).findViewById<CheckView>(R.id.check_view).isChecked)
    cell(picker, 1).performClick()
    // This screen allows one image, so a second tick shows the over-count toast formatted with 1
    // and leaves the cell unticked.
    assertEquals(app.getString(R.string.picker_error_over_count, 1), ShadowToast.getTextOfLatestToast())
    assertFalse(cell(picker, 1).findViewById<CheckView>(R.id.check_view).isChecked)
    assertTrue(apply.isEnabled)
    apply.performClick()
    val picked = shadowOf(picker).resultIntent.getParcelableArrayListExtra("extra_result_selection", Uri::class.java)!!
    // Position 0 is the newest image, blue, which is images[2].
    assertEquals(listOf(images[2]), picked)
  }

  @Test
  fun pickerReopensOnTheLastAlbum() {
    // A saved album id of "download" makes the picker open on that album, so only red and green
    // are listed.
    app.getSharedPreferences("image_picker", Context.MODE_PRIVATE).edit().putString("key_bucket_id", "download").commit()
    val picker = picker(Intent().setClassName(app, PhotosPickerActivity::class.java.name).putExtra("extra_max_selectable", 10))
    assertEquals(2, grid(picker).adapter!!.itemCount)
    cell(picker, 0).performClick()
    cell(picker, 1).performClick()
    picker.findViewById<View>(R.id.button_apply).performClick()
    val picked = shadowOf(picker).resultIntent.getParcelableArrayListExtra("extra_result_selection", Uri::class.java)!!
    // Position 0 is green (date 2000) and position 1 is red (1000), so the result is images[1]
    // then images[0].
    assertEquals(listOf(images[1], images[0]), picked)
  }

  @Test
  fun scannerAddsThePickedImagesAsParts() {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
    val scanner = Robolectric.buildActivity(ScannerActivity::class.java,
      Intent(app, ScannerActivity::class.java).putExtra("arg_template", R.raw.g_a4)).setup().get()
    // The mode text starts the picker with request code 102 and room for 10 images.
    scanner.binding.modeText.performClick()
    val request = shadowOf(scanner).nextStartedActivityForResult
    assertEquals(102, request.requestCode)
    assertEquals(10, request.intent.getIntExtra("extra_max_selectable", 0))
    // Positions 0 and 2 are blue and red, so picked is images[2], images[0].
    val picked = pick(scanner, request.intent, 0, 2)
    // Segmentation runs in the background, so this waits until the scanner is idle and no part is
    // still processing.
    idleUntil("segmented") { !scanner.segmenting && scanner.parts.none { it.isProcessing } }

    // Leaves out parts for which isNewPart() is true; the rest must hold the picked uris in the
    // same order.
    val parts = scanner.parts.filter { !it.isNewPart() }
    assertEquals(picked.map { it.toString() }, parts.map { it.uri })
    assertEquals(listOf(images[2], images[0]), picked)
    parts.forEach { assertColor(Color.WHITE, decode(scanner.projectCreator.getMaskFile(it.uri).path)) }
  }

  @Test
  fun replacePartReturnsThePickedImage() {
    allFilesAccess(app, true)
    // Opens the same project id as the screen so the test can find the mask files it writes.
    val creator = ProjectCreator(app, "p10")
    val replace = Robolectric.buildActivity(ReplacePartActivity::class.java,
      Intent(app, ReplacePartActivity::class.java).putExtra("arg_project_id", "p10")).setup().get()
    replace.binding.hintText.performClick()
    val request = shadowOf(replace).nextStartedActivityForResult
    // Position 1 is green, which is images[1].
    pick(replace, request.intent, 1)
    // The screen finishes only after it has processed the picked image.
    idleUntil("segmented") { replace.isFinishing }
    assertEquals(Activity.RESULT_OK, shadowOf(replace).resultCode)
    val uri = shadowOf(replace).resultIntent.getStringExtra("arg_result_uri")
    assertEquals(images[1].toString(), uri)
    assertColor(Color.WHITE, decode(creator.getMaskFile(uri!!).path))
  }

  @Test
  fun homeImportMakesAProjectOfThePickedImages() {
    allFilesAccess(app, true)
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    idle()
    // The import button starts the picker with room for 10 images.
    home.findViewById<View>(R.id.homeImport).performClick()
    val request = shadowOf(home).nextStartedActivityForResult
    assertEquals(10, request.intent.getIntExtra("extra_max_selectable", 0))
    pick(home, request.intent, 0, 1)
    // The editor starts once the import has finished; peek does not consume it, so the next line
    // can take it.
    idleUntil("editor") { shadowOf(home).peekNextStartedActivity() != null }
    val editor = shadowOf(home).nextStartedActivity
    assertEquals(PageEditorActivity::class.java.name, editor.component!!.className)
    val id = editor.getStringExtra("arg_project_id")!!
    // The project's data.json under filesDir/creator/<id> must list one page per picked image,
    // which is two here.
    val data = File(app.filesDir, "creator/$id/data.json").readText()
    assertEquals(2, JSONObject(data).getJSONArray("pages").length())
  }

  @Test
  fun prepareScanAddsThePickedImagesAsPages() {
    allFilesAccess(app, true)
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    val prepare = Robolectric.buildActivity(PrepareScanActivity::class.java,
      Intent(app, PrepareScanActivity::class.java).putExtra("arg_action_after_permission", 100)).setup().get()
    idle()
    val request = shadowOf(prepare).nextStartedActivityForResult
    assertEquals(1001, request.requestCode)
    assertEquals(10, request.intent.getIntExtra("extra_max_selectable", 0))
    // Picks all three images; the screen must end with three pages.
    pick(prepare, request.intent, 0, 1, 2)
    idleUntil("pages") { prepare.pages.size == 3 }
  }

  companion object {
    /** The user's answer in the "all files access" settings screen. */
    fun allFilesAccess(app: Application, allowed: Boolean) {
      // Sets the all-files-access app-op for this process's uid and package; MODE_ERRORED stands
      // for a refusal.
      shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
        Process.myUid(), app.packageName, if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
    }
  }

  /** The device's MediaStore: one table of files, served under the "media" authority. */
  class DeviceMediaStore : ContentProvider() {
    /**
     * Set in onCreate, which runs before any other call on the provider.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
      // A null path gives an in-memory database, so each test starts with an empty table.
      db = SQLiteDatabase.create(null)
      // Column names follow MediaStore's, so the app's projections and sort orders work on this
      // table.
      db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, " +
        "mime_type TEXT, _size INTEGER, media_type INTEGER, bucket_id TEXT, bucket_display_name TEXT, " +
        "datetaken INTEGER, duration INTEGER)")
      return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
      // Copies the values so the caller's ContentValues are left unchanged.
      val row = ContentValues(values)
      // Every inserted row becomes an image (media type 1), which the /images/ filter in query
      // depends on.
      row.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
      // The display name is the file name taken from the _data path.
      row.put("_display_name", File(row.getAsString("_data")).name)
      return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("files", null, row))
    }

    /**
     * Builds one WHERE clause from the caller's selection, an id taken from the uri, and an image
     * filter.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
      // Thumbnail lookups get no cursor.
      if (uri.path!!.contains("thumbnails")) return null
      val where = ArrayList<String>()
      val whereArgs = ArrayList<String>()
      // The caller's selection is wrapped in parentheses so an OR inside it does not bind across
      // the added AND terms; its args go first because its placeholders come first.
      selection?.let { where.add("($it)"); args?.let { a -> whereArgs.addAll(a) } }
      // A numeric last segment, such as .../images/media/3, limits the query to _id 3; a name such
      // as "media" yields null.
      val id = uri.lastPathSegment?.toLongOrNull()
      if (id != null) { where.add("_id = ?"); whereArgs.add(id.toString()) }
      // Uris with /images/ in their path keep only image rows.
      if (uri.path!!.contains("/images/")) where.add("media_type = 1")
      // With no conditions the selection is null and every row is returned, in the caller's sort
      // order.
      return db.query("files", projection, where.joinToString(" AND ").ifEmpty { null }, whereArgs.toTypedArray(), null, null, sort)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
      // Looks up the stored path for the id at the end of the uri and opens that file for reading
      // only.
      db.query("files", arrayOf("_data"), "_id = ?", arrayOf(uri.lastPathSegment), null, null, null).use {
        it.moveToFirst()
        return ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY)
      }
    }

    /**
     * Every row is served as JPEG, whatever the uri.
     */
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Delete and update change nothing and report 0 rows.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
  }
}
