/*
 * Covers the home screen's tab buttons and launches, the exit dialog raised by back, and the About
 * and Rate screens. The tests share the rate-prompt time through the preferences held by the
 * MessageHolder singleton. They write "has.ask.rate.at" before acting, and the exit dialog and
 * rate screen then read or update it. start builds a HomeActivity through the full setup
 * lifecycle. exitDialog sends back through the dispatcher, runs the looper and returns the newest
 * dialog. idle runs only tasks already due on the main looper, so the tests call it after each
 * click whose effect is posted.
 */
package com.rendanex.pdfscanner

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.RatingBar
import app.filetag.ExitDialog
import com.rendanex.pdfscanner.databinding.DialogExitBinding
import com.rendanex.pdfscanner.databinding.FragmentAboutBinding
import com.rendanex.pdfscanner.ui.about.AboutActivity
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity
import com.rendanex.pdfscanner.ui.home.AboutPage
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.rate.RateActivity
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import com.rendanex.pdfscanner.ui.search.SearchFileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import prefs.MessageHolder

/** Home's tabs and buttons, back with the exit dialog, the About and Rate screens. */
@RunWith(RobolectricTestRunner::class)
class Issue3ExitTest {
  /**
   * Read from MessageHolder's singleton on each access; the cast makes a wrong type fail at once.
   */
  private val prefs: SharedPreferences get() = MessageHolder.getInstance().preferences as SharedPreferences

  @Before
  fun storage() {
    ShadowEnvironment.addExternalDir("storage")
  }

  /**
   * Runs pending main-looper work without moving the clock forward.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  private fun start(): ActivityController<HomeActivity> =
    Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup()

  /**
   * Back goes through onBackPressedDispatcher so that the activity's registered callback handles
   * it. The cast fails if the latest dialog is some other type.
   */
  private fun exitDialog(home: HomeActivity): ExitDialog {
    home.onBackPressedDispatcher.onBackPressed()
    idle()
    return ShadowDialog.getLatestDialog() as ExitDialog
  }

  @Test
  fun tabsButtonsAndTheLastPageComeBack() {
    val controller = start()
    val home = controller.get()
    val b = home.binding
    b.imageView2.performClick(); idle()
    // The tab index and the selected indicator are checked together: imageView2 moves the pager to
    // page 2 and selects only the third child of container.
    assertEquals(2, b.pager.currentItem)
    assertTrue(b.container.getChildAt(2).isSelected)
    assertFalse(b.container.getChildAt(0).isSelected)
    b.imageView1.performClick(); idle()
    assertEquals(1, b.pager.currentItem)
    // leaving the app on the projects page: it opens there next time
    controller.pause().stop()
    val again = start().get()
    idle()
    assertEquals(1, again.binding.pager.currentItem)
    assertTrue(again.binding.container.getChildAt(1).isSelected)
    again.binding.imageView5.performClick(); idle()
    assertEquals(0, again.binding.pager.currentItem)

    // about, categories and search
    again.binding.imageButton.performClick()
    // About is launched with startActivity, while categories and search use
    // startActivityForResult, so each launch is read from its matching queue.
    assertEquals(AboutActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    again.binding.imageView3.performClick()
    assertEquals(FileCatActivity::class.java.name, shadowOf(again).nextStartedActivityForResult.intent.component!!.className)
    again.binding.imageView4.performClick()
    assertEquals(SearchFileActivity::class.java.name, shadowOf(again).nextStartedActivityForResult.intent.component!!.className)
    // Drops leftover launches so the scanner check below reads only the intent started after the
    // permission result.
    shadowOf(again).clearNextStartedActivities()
    // the scan button asks for the camera; allowed, it opens the scanner with the default template
    again.binding.fab.performClick(); idle()
    val ask = shadowOf(again).lastRequestedPermission
    assertTrue(ask.requestedPermissions.contains(Manifest.permission.CAMERA))
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    // The grant is first recorded on the application shadow. The result is then delivered by hand
    // with 0, which is PackageManager.PERMISSION_GRANTED.
    again.onRequestPermissionsResult(ask.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(0))
    idle()
    val scanner = shadowOf(again).nextStartedActivityForResult.intent
    assertEquals(ScannerActivity::class.java.name, scanner.component!!.className)
    // This is the same literal value that the home page's textFour template button sends in
    // Issue3HomeTest.
    assertEquals(2131820553, scanner.getIntExtra("arg_template", 0))
  }

  @Test
  fun backShowsTheExitDialogWhoseRateButtonWaitsFiveHours() {
    // the rate prompt was shown an hour ago: no rate button yet
    prefs.edit().putLong("has.ask.rate.at", System.currentTimeMillis() - 3_600_000L).apply()
    val home = start().get()
    var dialog = exitDialog(home)
    var b = dialog.binding as DialogExitBinding
    // INVISIBLE rather than GONE, so the button keeps its place in the dialog's layout.
    assertEquals(View.INVISIBLE, b.thirdButton.visibility)
    // "later" keeps the app open
    b.firstButton.performClick(); idle()
    assertFalse(home.isFinishing)

    // Six hours back is past the wait named in the test, so the next dialog shows the rate button.
    prefs.edit().putLong("has.ask.rate.at", System.currentTimeMillis() - 6 * 3_600_000L).apply()
    // Each back press creates a fresh dialog, which reads the stored time again.
    dialog = exitDialog(home)
    b = dialog.binding as DialogExitBinding
    assertEquals(View.VISIBLE, b.thirdButton.visibility)
    b.thirdButton.performClick(); idle()
    val rate = shadowOf(home).nextStartedActivity
    assertEquals(RateActivity::class.java.name, rate.component!!.className)
    // The rate screen is started with FLAG_ACTIVITY_CLEAR_TASK, which clears the task's other
    // activities.
    assertTrue(rate.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

    // after feedback (-1) the button stays hidden; close ends the app
    prefs.edit().putLong("has.ask.rate.at", -1L).apply()
    dialog = exitDialog(home)
    b = dialog.binding as DialogExitBinding
    assertEquals(View.INVISIBLE, b.thirdButton.visibility)
    b.secondButton.performClick(); idle()
    // isFinishing shows that secondButton finishes the activity, unlike firstButton earlier.
    assertTrue(home.isFinishing)
  }

  @Test
  fun aboutPageSharesOpensPolicyAndRates() {
    // Built without an intent; the About page fragment is looked up by its container id once setup
    // has run.
    val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
    idle()
    val page = about.supportFragmentManager.findFragmentById(R.id.aboutFragment) as AboutPage
    val b = page.binding as FragmentAboutBinding
    // descriptionView shares the app, titleView opens a view intent and versionView opens the rate
    // screen.
    b.descriptionView.performClick()
    val share = shadowOf(about).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, share.action)
    val shared = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_SEND, shared.action)
    // Only the tail of the shared text is checked, so the rest of the message can change without
    // breaking the test.
    assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(about.packageName))
    b.titleView.performClick()
    assertEquals(Intent.ACTION_VIEW, shadowOf(about).nextStartedActivity.action)
    b.versionView.performClick()
    assertEquals(RateActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
  }

  @Test
  fun rateScreenKeepsTheFirstPromptTimeAndLowStarsSendFeedback() {
    // 0 is also the default passed to getLong below, so the first visit is expected to replace it
    // with a real time.
    prefs.edit().putLong("has.ask.rate.at", 0L).apply()
    val rate = Robolectric.buildActivity(RateActivity::class.java).setup().get()
    idle()
    val first = prefs.getLong("has.ask.rate.at", 0L)
    assertNotEquals(0L, first)
    // a second visit keeps the first time
    Robolectric.buildActivity(RateActivity::class.java).setup()
    assertEquals(first, prefs.getLong("has.ask.rate.at", 0L))

    // two stars: the feedback mail
    val bar = findRatingBar(rate.findViewById(R.id.main_container))!!
    bar.requestFocus()
    // Two DPAD_RIGHT presses raise the bar from zero, standing in for a user who picks a low
    // rating.
    bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
    bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
    idle()
    val chooser = shadowOf(rate).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_SENDTO, mail.action)
    assertEquals("mailto", mail.data!!.scheme)
    assertTrue(mail.dataString!!.contains(rate.packageName))
    // -1 is the value that keeps the exit dialog's rate button hidden in the back-button test.
    assertEquals(-1L, prefs.getLong("has.ask.rate.at", 0L))
    // The rate screen closes itself after handing the user to the mail chooser.
    assertTrue(rate.isFinishing)
  }

  /**
   * Searches the view tree depth-first and returns the first RatingBar found, or null when there
   * is none.
   */
  private fun findRatingBar(view: View): RatingBar? {
    if (view is RatingBar) return view
    if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findRatingBar(view.getChildAt(i))?.let { return it }
    return null
  }
}
