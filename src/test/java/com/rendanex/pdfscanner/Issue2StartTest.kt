/*
 * Follows the app's start-up through WelcomeActivity, the guide and home, reading the flags the
 * app keeps in MessageHolder's preferences. The first-run test passes the guide's result back to
 * the welcome screen by hand and builds each next screen from the intent the last one started. The
 * later-run tests set the flags first and check that home opens once: after the splash delay, or
 * when the timeout step runs alone. The looper is advanced by hand with idle, so delayed steps run
 * only when a test advances time.
 */
package com.rendanex.pdfscanner

import android.app.Activity
import android.content.SharedPreferences
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.rendanex.pdfscanner.databinding.ActivityGuideBinding
import com.rendanex.pdfscanner.ui.guide.GuideActivity
import com.rendanex.pdfscanner.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import prefs.MessageHolder
import java.time.Duration

/** The start: welcome, the guide on the first run, then home. */
@RunWith(RobolectricTestRunner::class)
class Issue2StartTest {
  /**
   * The app's own preferences, read on every use, so each check sees what the screens last wrote.
   */
  private val prefs: SharedPreferences
    get() = MessageHolder.getInstance().preferences!!

  @Before
  fun storage() {
    ShadowEnvironment.addExternalDir("storage")
  }

  /**
   * Runs main looper tasks due within the given time. With the default of 0, only tasks due now
   * run.
   */
  private fun idle(millis: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
  }

  @Test
  fun firstRunGoesWelcomeGuideHome() {
    val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    // The first start clears the first-run flag and sets a non-zero time in the rate clock.
    assertFalse(prefs.getBoolean("first.open", true))
    assertNotEquals(0L, prefs.getLong("has.ask.rate.at", 0L))

    // The guide is started for a result, so the welcome screen can go on once the guide returns.
    val guideIntent = shadowOf(welcome).nextStartedActivityForResult
    assertEquals(GuideActivity::class.java.name, guideIntent.intent.component!!.className)
    val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent.intent).setup().get()
    val binding = guide.binding as ActivityGuideBinding
    val pager: ViewPager2 = binding.pager
    // The pager must hold four pages: three tips and the storage step.
    assertEquals(4, pager.adapter!!.itemCount)
    // three tips, then the storage step; the guide is done only after the last one
    repeat(3) {
      binding.imageButton.performClick()
      idle()
      assertFalse(prefs.getBoolean("guide.done", false))
    }
    // After three taps the pager is on its last page, index 3 of 4.
    assertEquals(3, pager.currentItem)
    binding.imageButton.performClick()
    // Only the tap on the last page marks the guide done and finishes the guide with RESULT_OK.
    assertTrue(prefs.getBoolean("guide.done", false))
    assertTrue(guide.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)

    // The result is delivered by hand, since nothing else passes it back between the two
    // activities.
    shadowOf(welcome).receiveResult(guideIntent.intent, Activity.RESULT_OK, null)
    // 1.5 s of looper time covers the splash delay before home is started.
    idle(1500)
    val home = shadowOf(welcome).nextStartedActivity
    assertEquals(HomeActivity::class.java.name, home.component!!.className)
    assertTrue(welcome.isFinishing)
    val homeActivity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
    idle()
    // Home's pager must hold three pages.
    assertEquals(3, homeActivity.binding.pager.adapter!!.itemCount)
  }

  @Test
  fun laterRunsSkipTheGuideAndKeepTheRateClock() {
    prefs.edit().putBoolean("first.open", false).putBoolean("guide.done", true)
      .putLong("has.ask.rate.at", 1234L).apply()
    val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    // the rate clock starts on the first run only
    assertEquals(1234L, prefs.getLong("has.ask.rate.at", 0L))
    idle(1500)
    // no guide: home comes straight after the splash
    assertEquals(HomeActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    // the ad answered, so the 8 s timeout was taken back: home is not opened twice
    idle(9000)
    // nextStartedActivity already removed the first start, so null here means no second start in
    // the 9 s that followed.
    assertNull(shadowOf(welcome).nextStartedActivity)
  }

  @Test
  fun theAdTimeoutOpensHome() {
    prefs.edit().putBoolean("guide.done", true).apply()
    val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    // the splash waits for its ad at most 8 s: the timeout step alone leads home
    app.dispatch.DispatchTask(2, welcome).run()
    assertEquals(HomeActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    assertTrue(welcome.isFinishing)
    // The timeout leaves no pending runnable behind, while the binding is kept.
    assertNull(welcome.timeoutRunnable)
    assertNotNull(welcome.binding)
  }
}
