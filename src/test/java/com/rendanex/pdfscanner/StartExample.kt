package com.rendanex.pdfscanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * Starts the app as its host would: the launcher activity with the real application, then every
 * activity it starts in turn, until the flow rests. Prints each screen's activity and visible
 * texts and saves a PNG of the last one under target/.
 * -Dexample.activity=<class> opens another activity instead, with -Dexample.extras=key=value,...
 * (a value "file:..." or "content:..." becomes the intent's data and EXTRA_STREAM, typed by
 * -Dexample.type); -Dexample.tap=<view id name> taps that view whenever the screen rests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
  @Test
  fun start() {
    // a device has shared storage: give the host one
    ShadowEnvironment.addExternalDir("storage")
    val name = System.getProperty("example.activity") ?: WelcomeActivity::class.java.name
    val intent = Intent().setClassName("com.rendanex.pdfscanner", name)
    System.getProperty("example.extras")?.split(",")?.filter { it.contains("=") }?.forEach {
      val (key, value) = it.split("=", limit = 2)
      if (value.startsWith("file:") || value.startsWith("content:")) {
        val uri = android.net.Uri.parse(value)
        intent.setDataAndType(uri, System.getProperty("example.type"))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
      } else {
        intent.putExtra(key, value)
      }
      if (key == "action") intent.action = value
    }
    @Suppress("UNCHECKED_CAST")
    val first = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
    // the screens open now, the newest last; each with the intent that started it
    val stack = ArrayList<Pair<ActivityController<Activity>, Intent>>()
    stack.add(first to intent)
    val tap = System.getProperty("example.tap")
    repeat(12) {
      settle()
      val (controller, started) = stack.last()
      val activity = controller.get()
      show(activity)
      val shadow = shadowOf(activity)
      if (activity.isFinishing && stack.size > 1) {
        // hand the result back to the screen below, as the system does
        stack.removeAt(stack.size - 1)
        controller.pause().stop().destroy()
        shadowOf(stack.last().first.get()).receiveResult(started, shadow.resultCode, shadow.resultIntent)
        return@repeat
      }
      val next = shadow.nextStartedActivity
      if (next != null) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        println("-> starts ${cls.simpleName}")
        stack.add(Robolectric.buildActivity(cls, next).setup() to next)
        return@repeat
      }
      // nothing else happens by itself: tap the named view, as a user would, if asked to
      val id = if (tap == null) 0 else activity.resources.getIdentifier(tap, "id", activity.packageName)
      val view = if (id == 0) null else activity.findViewById<View>(id)
      if (view == null || !view.isShown) return@repeat
      println("(tap $tap)")
      view.performClick()
    }
    settle()
    val activity = stack.last().first.get()
    show(activity)
    save(activity)
  }

  private fun settle() {
    repeat(20) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
      Thread.sleep(20)
    }
  }

  private fun show(activity: Activity) {
    val texts = ArrayList<String>()
    collect(activity.window.decorView, texts)
    println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}: ${texts.joinToString(" | ")}")
  }

  private fun collect(view: View, texts: MutableList<String>) {
    if (!view.isShown) return
    if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
  }

  private fun save(activity: Activity) {
    val root = activity.window.decorView
    val width = if (root.width > 0) root.width else 1080
    val height = if (root.height > 0) root.height else 1920
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val out = File("target/screen-${activity.javaClass.simpleName}.png")
    out.parentFile?.mkdirs()
    out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("screen saved: ${out.path}")
  }
}
