/*
 * Robolectric tests of ad places, the interstitial gate and the cross-promotion view, run with ads
 * that never fill. Before each test, the system property "firebase.storage.dir" is set to a new
 * temp directory, and it is cleared after each test. Only aboutOther writes the cross-promotion
 * list, as other/other.json under that directory. It then sets up the welcome screen and the about
 * screen and returns the about screen's OtherView, whose visibility and click the tests check.
 */
package com.rendanex.pdfscanner

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.rendanex.ad.view.Banner
import com.rendanex.ad.view.NativeBanner
import com.rendanex.ad.view.OtherView
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.ui.about.AboutActivity
import com.rendanex.pdfscanner.ui.guide.GuideActivity
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.tag.TagDetailActivity
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Files

/** Ad places, the interstitial gate and the cross-promotion view, with ads that never fill. */
@RunWith(RobolectricTestRunner::class)
class Issue11AdsTest {
  private lateinit var storage: File

  @Before
  fun setUp() {
    ShadowEnvironment.addExternalDir("storage")
    // A fresh directory per test, so no list written by one test is seen by the next.
    storage = Files.createTempDirectory("firebase-storage").toFile()
    System.setProperty("firebase.storage.dir", storage.path)
  }

  @After
  fun tearDown() {
    // Clearing the property keeps the directory from leaking into later test classes.
    System.clearProperty("firebase.storage.dir")
  }

  /**
   * Runs every task queued on the main looper, including posted ad callbacks.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Test
  fun bannersStayCollapsedWhenNoAdFills() {
    val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
    idle()
    val native = guide.findViewById<NativeBanner>(R.id.native_banner)
    // A native banner with no ad keeps zero height instead of reserving space.
    assertEquals(0, native.layoutParams.height)

    val tags = Robolectric.buildActivity(TagDetailActivity::class.java).setup().get()
    idle()
    val banner = tags.findViewById<Banner>(R.id.banner)
    // A plain banner with no ad hides its container with GONE.
    assertEquals(View.GONE, banner.findViewById<View>(R.id.ad_container).visibility)
  }

  @Test
  fun gatedActionsGoOnWithoutAnAd() {
    // back on the tag screen passes the interstitial gate, then closes it
    val tags = Robolectric.buildActivity(TagDetailActivity::class.java).setup().get()
    // Back first passes the interstitial gate; with no ad the activity then finishes.
    tags.onBackPressedDispatcher.onBackPressed()
    idle()
    assertTrue(tags.isFinishing)

    // opening a file from home passes the gate, then the viewer opens on it
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    // A one-byte file is enough, because only its path is checked in the started intent.
    val pdf = File(storage, "a.pdf").apply { writeBytes(byteArrayOf(1)) }
    home.openFileInfo(FileInfo(path = pdf.path))
    idle()
    val started = shadowOf(home).nextStartedActivity
    assertEquals(PDFViewerActivity::class.java.name, started.component!!.className)
    assertEquals(pdf.path, started.getStringExtra("arg_path"))
  }

  private fun aboutOther(json: String?): OtherView {
    // A null json writes nothing, so the list is missing; otherwise the parent folders are created
    // before the text is written.
    if (json != null) File(storage, "other/other.json").apply { parentFile!!.mkdirs(); writeText(json) }
    // The welcome screen is set up and idled before the about screen is built.
    Robolectric.buildActivity(WelcomeActivity::class.java).setup()
    idle()
    val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    idle()
    return about.findViewById(R.id.otherView)
  }

  @Test
  fun crossPromotionShowsAnAppOfTheListAndOpensItsStorePage() {
    val other = aboutOther(
      """[{"pkg":"com.example.one","icon":"gs://sample-bucket.example/icons/one.png"},
         {"pkg":"com.example.two","icon":"gs://sample-bucket.example/icons/two.png"}]"""
    )
    assertEquals(View.VISIBLE, other.visibility)
    other.performClick()
    // The store intent may be started from the activity or from the application context, so both
    // are checked.
    val store = shadowOf(other.context as android.app.Activity).nextStartedActivity
      ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, store.action)
    // Either app of the list may be shown, so both store links are accepted.
    assertTrue(store.data.toString() in setOf("market://details?id=com.example.one", "market://details?id=com.example.two"))
  }

  @Test
  fun aMissingOrBrokenListShowsNothing() {
    // A missing list and text that does not parse both leave the view INVISIBLE, not GONE.
    assertEquals(View.INVISIBLE, aboutOther(null).visibility)
    assertEquals(View.INVISIBLE, aboutOther("not json").visibility)
  }
}
