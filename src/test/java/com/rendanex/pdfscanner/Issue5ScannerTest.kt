/*
 * Robolectric tests for the camera scanner screen, the replace-part screen and the storage rules
 * of ProjectCreator. Pictures come from a JPEG drawn by drawPage whose path is put in the system
 * property named by CameraDeviceStandIn.PROPERTY before the shutter is tapped; the after step
 * clears that property so it cannot carry over into the next test. A ScannerActivity is started
 * either through the home FAB or with a template extra. Captures are awaited with idleUntil, and
 * results are checked by decoding the stored files and comparing their centre pixel with the drawn
 * colour.
 */
package com.rendanex.pdfscanner

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.creator.ProjectCreator
import com.otaliastudios.cameraview.CameraDeviceStandIn
import com.rendanex.pdfscanner.Issue10PickerTest.Companion.allFilesAccess
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.rendanex.pdfscanner.databinding.DialogScanTypeBinding
import com.rendanex.pdfscanner.model.Template
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import java.time.Duration

/** Issue 5: the camera scanner (capture, strip, controls, scan type, gallery, continue, discard) and replace part. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue5ScannerTest {
  /**
   * A getter, so every use reads the application of the test currently running.
   */
  private val app: Application get() = RuntimeEnvironment.getApplication()

  @Before
  fun storage() {
    ShadowEnvironment.addExternalDir("storage")
  }

  @After
  fun camera() {
    // Runs after every test, including failed ones, so a picture path set by one test never
    // reaches another.
    System.clearProperty(CameraDeviceStandIn.PROPERTY)
  }

  /** The scanner as the home screen's FAB opens it (camera granted). */
  private fun scannerFromFab(): ScannerActivity {
    // The camera permission is granted before any activity starts, so the scanner opens without
    // asking.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    home.binding.fab.performClick()
    idle()
    // The FAB only records an intent; the scanner is then built from it so that it receives the
    // extras the home screen sets.
    val intent = shadowOf(home).nextStartedActivity
    assertEquals(ScannerActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
  }

  /** The scanner as a home scan template opens it (the intent HomeScanTask builds). */
  private fun scanner(template: Int = R.raw.g_a4): ScannerActivity {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    val intent = Intent(app, ScannerActivity::class.java).putExtra("arg_template", template)
    val scanner = Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
    // templatePath is set after startup, so captures wait until the template has loaded.
    idleUntil("template") { scanner.templateConfig.templatePath.isNotEmpty() }
    return scanner
  }

  /** Shoots [color] through the shutter and waits for the part to be stored and segmented. */
  private fun capture(scanner: ScannerActivity, color: Int) {
    // The URIs before the shot are kept so the wait below can tell that a new part arrived.
    val before = scanner.parts.map { it.uri }
    System.setProperty(CameraDeviceStandIn.PROPERTY, drawPage(app, color).path)
    scanner.binding.previewImage.performClick()
    // All four conditions are needed because the progress bar, the stored part and segmentation
    // finish at different moments.
    idleUntil("capture") {
      scanner.binding.progressBar.visibility != View.VISIBLE && scanner.parts.map { it.uri } != before &&
        !scanner.segmenting && scanner.parts.none { it.isProcessing }
    }
  }

  /**
   * The strip keeps one placeholder entry for which isNewPart is true, shown last after two
   * captures, so it is left out when counting real parts.
   */
  private fun realParts(scanner: ScannerActivity) = scanner.parts.filter { !it.isNewPart() }

  /**
   * Scrolls and then forces a layout so findViewByPosition finds a view for the position; the !!
   * throws if it still has none.
   */
  private fun tapStrip(scanner: ScannerActivity, position: Int) {
    val list = scanner.binding.listView
    list.scrollToPosition(position)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 300)
    list.layoutManager!!.findViewByPosition(position)!!.performClick()
    idle()
  }

  /** Answers the system's permission dialog that [activity] opened last. */
  private fun answerPermissions(activity: Activity, granted: Boolean): List<String> {
    var request = shadowOf(activity).nextStartedActivityForResult
    // Skips other results-for-start requests until the system permission request is reached.
    while (request.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS") request = shadowOf(activity).nextStartedActivityForResult
    val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
    // The grant is applied to the shadow before the answer is sent, so permission checks made
    // while handling the result agree with it.
    if (granted) shadowOf(app).grantPermissions(*names)
    val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
      .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (granted) 0 else -1 })
    // The "@android:requestPermissions:" result target routes the answer to the activity's
    // permission callback, as the framework does for its own dialog.
    shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer)
    idle()
    return names.toList()
  }

  @Test
  fun capturesTwoPagesOneAtATime() {
    val scanner = scannerFromFab()
    System.setProperty(CameraDeviceStandIn.PROPERTY, drawPage(app, Color.RED).path)
    scanner.binding.previewImage.performClick()
    // a second tap while the picture is on its way takes nothing
    scanner.binding.previewImage.performClick()
    // The second tap is refused with a processing message, and no second part is made.
    assertEquals(app.getString(R.string.processing_please_wait), ShadowToast.getTextOfLatestToast())
    // A maskPath that is not empty shows segmentation of the first part has finished before the
    // next shot.
    idleUntil("first") { !scanner.segmenting && realParts(scanner).size == 1 && realParts(scanner)[0].maskPath.isNotEmpty() }
    capture(scanner, Color.BLUE)

    val parts = realParts(scanner)
    assertEquals(2, parts.size)
    assertTrue(scanner.parts.last().isNewPart())
    // Two captured parts plus the trailing placeholder give three adapter items.
    assertEquals(3, scanner.binding.listView.adapter!!.itemCount)
    // Captured images are stored in creator/<creatorId> under the app's files directory.
    val workDir = File(app.filesDir, "creator/" + scanner.projectCreator.creatorId)
    intArrayOf(Color.RED, Color.BLUE).forEachIndexed { i, color ->
      val file = File(parts[i].uri)
      assertEquals(workDir, file.parentFile)
      assertColor(color, decode(file.path))
      // the stand-in segmenter marks the whole picture as the subject
      val mask = decode(parts[i].maskPath)
      // A part's maskPath is exactly the mask file ProjectCreator derives from the part's uri.
      assertEquals(scanner.projectCreator.getMaskFile(parts[i].uri).path, parts[i].maskPath)
      assertColor(Color.WHITE, mask)
    }
  }

  @Test
  fun selectingAPartMakesTheNextShotReplaceIt() {
    val scanner = scanner()
    capture(scanner, Color.RED)
    capture(scanner, Color.BLUE)
    tapStrip(scanner, 0)
    assertTrue(scanner.parts[0].isSelect)
    assertEquals(app.getString(R.string.lb_selected), scanner.binding.labelView.text.toString())
    assertEquals(View.VISIBLE, scanner.binding.labelView.visibility)
    // Selection is single: tapping the second part clears the first.
    tapStrip(scanner, 1)
    assertFalse(scanner.parts[0].isSelect)
    assertTrue(scanner.parts[1].isSelect)

    val first = scanner.parts[0].uri
    // With the second part selected, the shot replaces it: the count stays at two, the first part
    // is kept and the second now shows green.
    capture(scanner, Color.GREEN)
    val parts = realParts(scanner)
    assertEquals(2, parts.size)
    assertEquals(first, parts[0].uri)
    assertColor(Color.GREEN, decode(parts[1].uri))
  }

  @Test
  fun torchGridAndCameraSwitch() {
    val scanner = scanner()
    val b = scanner.binding
    // Each of these controls toggles: flash between TORCH and OFF, switchButton the guide grid,
    // and countText the camera facing.
    b.flashButton.performClick()
    assertEquals(Flash.TORCH, b.cameraView.flash)
    b.flashButton.performClick()
    assertEquals(Flash.OFF, b.cameraView.flash)
    assertFalse(b.guideView.showGrid)
    b.switchButton.performClick()
    assertTrue(b.guideView.showGrid)
    b.switchButton.performClick()
    assertFalse(b.guideView.showGrid)
    val facing = b.cameraView.facing
    b.countText.performClick()
    assertNotEquals(facing, b.cameraView.facing)
    b.countText.performClick()
    assertEquals(facing, b.cameraView.facing)
  }

  @Test
  fun scanTypeDialogChangesTemplateAndGuide() {
    val scanner = scanner()
    assertEquals(Template.TYPE_DOC, scanner.templateConfig.type)
    // Each lambda picks one option icon from the dialog's binding. TYPE_DOC comes last, so the
    // loop also proves the default can be selected again.
    val options = listOf(
      { d: DialogScanTypeBinding -> d.optionOneIcon } to Template.TYPE_CARD,
      { d: DialogScanTypeBinding -> d.optionThreeIcon } to Template.TYPE_ID,
      { d: DialogScanTypeBinding -> d.optionFourIcon } to Template.TYPE_PASSPORT,
      { d: DialogScanTypeBinding -> d.optionTwoIcon } to Template.TYPE_DOC,
    )
    for ((option, type) in options) {
      scanner.binding.galleryButton.performClick()
      idle()
      val dialog = ShadowDialog.getLatestDialog() as app.scan.callback.ScannerDialog
      assertTrue(dialog.isShowing)
      // A tap on an option closes the dialog at once, but the new type is applied later, hence the
      // wait that follows.
      option(dialog.binding as DialogScanTypeBinding).performClick()
      assertFalse(dialog.isShowing)
      idleUntil("type $type") { scanner.templateConfig.type == type }
      assertEquals(type, scanner.binding.guideView.templateType)
      // The template path changes with the type, following the mapping in templateOf.
      assertEquals(Template.templateId2Path(templateOf(type)), scanner.templateConfig.templatePath)
    }
  }

  /**
   * TYPE_DOC, and any type not listed, fall back to the A4 template.
   */
  private fun templateOf(type: Int) = when (type) {
    Template.TYPE_CARD -> R.raw.g_card
    Template.TYPE_ID -> R.raw.g_id
    Template.TYPE_PASSPORT -> R.raw.g_passport
    else -> R.raw.g_a4
  }

  @Test
  fun galleryImportAsksForImagesPermission() {
    val scanner = scanner()
    // With all-files access off, gallery import has to ask for READ_MEDIA_IMAGES.
    allFilesAccess(app, false)
    // denied for good: only the settings screen can grant it
    scanner.binding.modeText.performClick()
    assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), answerPermissions(scanner, false))
    // After the denial, the scanner opens the app details screen in Settings.
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(scanner).nextStartedActivityForResult.intent.action)

    // granted: the picker opens for up to ten new parts
    scanner.binding.modeText.performClick()
    answerPermissions(scanner, true)
    val picker = shadowOf(scanner).nextStartedActivityForResult
    // Importing new parts starts the picker with request code 102 and a limit of ten images.
    assertEquals(102, picker.requestCode)
    assertEquals(10, picker.intent.getIntExtra("extra_max_selectable", 0))

    // with a part selected, one image to replace it
    capture(scanner, Color.RED)
    tapStrip(scanner, 0)
    scanner.binding.modeText.performClick()
    val replace = shadowOf(scanner).nextStartedActivityForResult
    // With a part selected, the picker starts with request code 101 and a limit of one image.
    assertEquals(101, replace.requestCode)
    assertEquals(1, replace.intent.getIntExtra("extra_max_selectable", 0))
  }

  @Test
  fun continueSplitsPartsIntoPagesAndOpensTheEditor() {
    val scanner = scanner(R.raw.g_id)
    // The ID template holds two parts per page.
    assertEquals(2, scanner.templateConfig.partPerPage)
    // Shoots red, blue, red: the middle shot is blue.
    repeat(3) { capture(scanner, if (it == 1) Color.BLUE else Color.RED) }
    val uris = realParts(scanner).map { it.uri }
    // captureButton continues to the page editor and finishes the scanner.
    scanner.binding.captureButton.performClick()
    idleUntil("editor") { scanner.isFinishing }

    val editor = shadowOf(scanner).nextStartedActivity
    assertEquals(PageEditorActivity::class.java.name, editor.component!!.className)
    val id = editor.getStringExtra("arg_project_id")!!
    assertEquals(scanner.projectCreator.creatorId, id)
    // The project is written to data.json in the project's folder; the editor receives only its
    // id.
    val json = JSONObject(File(app.filesDir, "creator/$id/data.json").readText())
    assertEquals(Template.templateId2Path(R.raw.g_id), json.getString("templatePath"))
    val pages = json.getJSONArray("pages")
    // two parts per ID page (front and back): three parts make two pages
    assertEquals(2, pages.length())
    val stored = ArrayList<String>()
    for (p in 0 until pages.length()) {
      val page = pages.getJSONObject(p)
      // pageIndex is 1-based.
      assertEquals(p + 1, page.getInt("pageIndex"))
      val parts = page.getJSONArray("parts")
      for (i in 0 until parts.length()) stored.add(parts.getJSONObject(i).toString())
    }
    assertEquals(3, stored.size)
    // Stored parts keep scan order: each part's JSON contains the file name of the uri captured at
    // the same index.
    uris.forEachIndexed { i, uri -> assertTrue(stored[i], stored[i].contains(File(uri).name)) }
    // the editor reads the same project back
    assertEquals(2, ProjectCreator(app, id).loadProject()!!.pages.size)
  }

  @Test
  fun continueWithNothingScannedOnlyWarns() {
    val scanner = scanner()
    scanner.binding.captureButton.performClick()
    idle()
    // With no real parts, continuing only shows the no_scanned_page toast and opens nothing.
    assertEquals(app.getString(R.string.no_scanned_page), ShadowToast.getTextOfLatestToast())
    assertFalse(scanner.isFinishing)
    assertNull(shadowOf(scanner).nextStartedActivity)
  }

  @Test
  fun leavingDiscardsTheScanProject() {
    val scanner = scanner()
    capture(scanner, Color.RED)
    // The folder is fetched while the project still exists, so its deletion can be checked after
    // leaving.
    val workDir = scanner.projectCreator.getWorkDir()
    assertTrue(File(realParts(scanner)[0].uri).exists())
    scanner.onBackPressedDispatcher.onBackPressed()
    idleUntil("discard") { scanner.isFinishing }
    // Leaving deletes the whole work folder, not only the captured files.
    assertFalse(workDir.exists())
  }

  @Test
  fun replacePartCapturesOneSegmentedImage() {
    // The id replace1 is passed in the intent below; without arg_project_id the screen finishes at
    // once, as the next test shows.
    val creator = ProjectCreator(app, "replace1")
    creator.getWorkDir()
    // the intent the page editor builds for a card part
    val intent = Intent(app, ReplacePartActivity::class.java)
      .putExtra("arg_project_id", "replace1").putExtra("arg_ratio", 1.5f)
    val replace = Robolectric.buildActivity(ReplacePartActivity::class.java, intent).setup().get()
    val guide = replace.binding.guideView
    // The guide is measured and laid out at 900 x 1200 by hand, because nothing else gives it a
    // size in the test.
    guide.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
    guide.layout(0, 0, 900, 1200)
    idle()
    // the clear frame of the guide follows the part's ratio: 900 x 600, inset by 20 on each side
    guide.showGrid = false
    val drawn = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888)
    guide.draw(Canvas(drawn))
    // Transparent pixels are counted along the centre row and column: 900 − 2 × 20 = 860 across,
    // and 900 / 1.5 = 600, minus 2 × 20, gives 560 down.
    assertEquals(860, (0 until 900).count { Color.alpha(drawn.getPixel(it, 600)) == 0 })
    assertEquals(560, (0 until 1200).count { Color.alpha(drawn.getPixel(450, it)) == 0 })

    System.setProperty(CameraDeviceStandIn.PROPERTY, drawPage(app, Color.BLUE).path)
    // On this screen imageView works as the shutter, and the screen finishes with the replacement
    // uri once segmentation is done.
    replace.binding.imageView.performClick()
    idleUntil("replaced") { replace.isFinishing }
    assertEquals(Activity.RESULT_OK, shadowOf(replace).resultCode)
    val uri = shadowOf(replace).resultIntent.getStringExtra("arg_result_uri")!!
    // The replacement image is stored in the project's work folder, with its mask beside it.
    assertEquals(creator.getWorkDir(), File(uri).parentFile)
    assertColor(Color.BLUE, decode(uri))
    assertColor(Color.WHITE, decode(creator.getMaskFile(uri).path))
  }

  @Test
  fun replacePartWithoutProjectCloses() {
    // Started without arg_project_id, the screen finishes during setup.
    val replace = Robolectric.buildActivity(ReplacePartActivity::class.java, Intent(app, ReplacePartActivity::class.java)).setup().get()
    assertTrue(replace.isFinishing)
  }

  @Test
  fun projectStoreRules() {
    val store = ProjectCreator(app, "rules")
    // the export name always ends in .pdf, whatever its case
    assertEquals("Scan.PDF", store.getOutputFile("Scan.PDF").name)
    assertEquals("scan.pdf", store.getOutputFile("scan").name)
    // masks sit beside the inputs: named after a captured file, or after the hash of a picked uri
    assertEquals("input_1_mask.jpg", store.getMaskFile(File(store.getWorkDir(), "input_1.jpg").path).name)
    val picked = "content://media/external/images/media/7"
    // The hash is of the uri's last segment "7", not of the whole uri string.
    assertEquals("7".hashCode().toString() + "_mask.jpg", store.getMaskFile(picked).name)
    assertEquals(store.getWorkDir(), store.newInputFile().parentFile)
    // pages of the template's part count, in scan order
    val parts = ArrayList((1..5).map { com.rendanex.pdfscanner.model.Part("p$it") })
    // Five parts at two per page give pages of 2, 2 and 1; the leftover part goes on the last
    // page.
    assertEquals(listOf(2, 2, 1), ProjectCreator.splitPages(2, parts).map { it.parts.size })
    assertEquals(listOf("p5"), ProjectCreator.splitPages(2, parts)[2].parts.map { it.originUri() })
    // A project id with no stored data loads as null.
    assertNull(ProjectCreator(app, "none").loadProject())
  }

  companion object {
    /**
     * Runs only the tasks already due, without moving the looper clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 300 rounds, each advancing the looper clock by 100 ms and then sleeping 20 ms; throws
     * AssertionError with the label if done never returns true.
     */
    fun idleUntil(what: String, done: () -> Boolean) {
      repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(20)
      }
      throw AssertionError("timed out waiting for $what")
    }

    /** A page: a coloured sheet on white, saved as a JPEG. */
    fun drawPage(app: Application, color: Int): File {
      // The rectangle spans 40 to 260 across and 40 to 360 down, so the centre pixel (150, 200)
      // always lies inside it and carries the colour.
      val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
      Canvas(bitmap).apply {
        drawColor(Color.WHITE)
        drawRect(40f, 40f, 260f, 360f, Paint().apply { this.color = color })
      }
      val file = File.createTempFile("page", ".jpg", app.cacheDir)
      // JPEG quality 95 is lossy, which is why assertColor allows a tolerance.
      file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
      return file
    }

    fun decode(path: String): Bitmap = File(path).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** The centre pixel of [bitmap] is close to [color]. */
    fun assertColor(color: Int, bitmap: Bitmap) {
      // Each channel must lie within 39 of the target; for example a red pixel read as (230, 20,
      // 15) still passes against (255, 0, 0).
      val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
      val near = Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40 &&
        Math.abs(Color.blue(pixel) - Color.blue(color)) < 40
      assertTrue("pixel ${Integer.toHexString(pixel)} is not ${Integer.toHexString(color)}", near)
    }
  }
}
