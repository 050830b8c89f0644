package com.rendanex.pdfscanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.creator.ProjectCreator
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.model.Project
import com.rendanex.pdfscanner.model.Template
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue6EditorTest {
  @Test
  fun explore() {
    ShadowEnvironment.addExternalDir("storage")
    val app = RuntimeEnvironment.getApplication()
    val creator = ProjectCreator(app, "p1")
    val cfg = creator.loadTemplateConfig(R.raw.g_a4).apply { templatePath = Template.templateId2Path(R.raw.g_a4); type = Template.TYPE_DOC }
    val parts = ArrayList<Part>()
    for (i in 0 until 2) {
      val f = File(creator.getWorkDir(), "input_$i.jpg")
      val b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
      val c = Canvas(b); c.drawColor(Color.WHITE); c.drawRect(50f, 50f, 250f, 350f, android.graphics.Paint().apply { color = if (i == 0) Color.RED else Color.BLUE })
      f.outputStream().use { b.compress(Bitmap.CompressFormat.JPEG, 95, it) }
      parts.add(Part(f.path).apply { filterType = cfg.defaultPageCfg()[0]; fillType = cfg.defaultPageCfg()[1] })
    }
    val pages = ProjectCreator.splitPages(cfg.partPerPage, parts)
    pages.forEachIndexed { i, p -> p.pageIndex = i + 1 }
    creator.saveProject(Project(cfg.templatePath, pages.toMutableList()))
    val intent = Intent(app, PageEditorActivity::class.java).putExtra("arg_project_id", "p1")
    val c = Robolectric.buildActivity(PageEditorActivity::class.java, intent).setup()
    val a = c.get()
    repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    println("pages=${a.pages.size} template=${a.template?.width}x${a.template?.height} paragraph=${a.template?.paragraph?.size} body=${a.template?.bodyArea}")
    println("cache=${a.previewCache?.keys} current=${a.currentPagePreview}")
    val pv = a.currentPagePreview?.binding?.pageView
    println("pageView=$pv stickers=${pv?.stickers?.map { it.javaClass.simpleName }} h0=${pv?.h0} lines=${pv?.f0?.lines?.keys}")
    a.binding.textView1.performClick()
    repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    val d = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.scan.callback.InputDialog
    val db = d.binding as com.rendanex.pdfscanner.databinding.DialogExportPdfBinding
    println("dialog name=${db.fileNameInput.text}")
    db.fileNameInput.setText("MyScan")
    db.exportButton.performClick()
    repeat(80) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    println("status=${a.statusText} exists=${File(a.statusText).exists()} pages=${a.pages.map { it.resultPath }}")
    val next = shadowOf(a).nextStartedActivity
    println("next=$next ${next?.extras?.keySet()?.map { it + "=" + next.extras!!.get(it) }}")
  }
}
