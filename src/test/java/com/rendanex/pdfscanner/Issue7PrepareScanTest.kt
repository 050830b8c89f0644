package com.rendanex.pdfscanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue7PrepareScanTest {
  private val app get() = RuntimeEnvironment.getApplication()

  private fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

  private fun image(name: String, w: Int, h: Int, color: Int): File {
    val f = File(app.getExternalFilesDir(null), name)
    val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    Canvas(b).drawColor(color)
    f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return f
  }

  @Test
  fun explore() {
    ShadowEnvironment.addExternalDir("storage")
    shadowOf(app.getSystemService(android.app.AppOpsManager::class.java)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    val intent = Intent(app, PrepareScanActivity::class.java).putExtra("arg_action_after_permission", 100)
    val c = Robolectric.buildActivity(PrepareScanActivity::class.java, intent).setup()
    val a = c.get()
    settle()
    val picker = shadowOf(a).nextStartedActivityForResult
    println("picker=${picker?.intent} rc=${picker?.requestCode}")
    val uris = arrayListOf(Uri.fromFile(image("a.png", 3000, 1000, Color.RED)), Uri.fromFile(image("b.png", 400, 600, Color.BLUE)))
    shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_selection", uris))
    settle()
    println("pages=${a.pages.size} " + a.pages.map { it.singlePart().originUri() + " en=" + it.enable + " idx=" + it.pageIndex + " proc=" + it.isProcessing + " mask=" + it.singlePart().maskPath })
    a.pages.forEach { val o = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }; android.graphics.BitmapFactory.decodeFile(it.singlePart().originUri(), o); println("size ${o.outWidth}x${o.outHeight}") }
    println("status=${a.binding.statusView.text} items=${a.binding.listView.adapter?.itemCount} children=${a.binding.listView.childCount}")
  }
}
