package com.rendanex.pdfscanner

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.lowagie.text.Document
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Issue4FileCatTest {
  @Test
  fun explore() {
    ShadowEnvironment.addExternalDir("storage")
    val root = Environment.getExternalStorageDirectory()
    println("root=$root exists=${root.exists()}")
    val docs = File(root, "Documents").apply { mkdirs() }
    pdf(File(docs, "alpha report.pdf"), "Alpha text")
    pdf(File(docs, "beta notes.pdf"), "Beta text")
    File(docs, "gamma.txt").writeText("gamma line\nsecond")
    val app = RuntimeEnvironment.getApplication()
    val c = Robolectric.buildActivity(FileCatActivity::class.java, Intent(app, FileCatActivity::class.java)).setup()
    idle()
    val a = c.get()
    println("texts=${shown(a.window.decorView)}")
    println("files=${a.fileListFragment?.filteredFiles?.map { it.path }}")
  }

  private fun pdf(file: File, text: String) {
    val doc = Document(PageSize.A6)
    PdfWriter.getInstance(doc, FileOutputStream(file))
    doc.open(); doc.add(Paragraph(text)); doc.close()
  }

  private fun idle() = repeat(20) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    Thread.sleep(20)
  }

  private fun shown(view: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
      if (!v.isShown) return
      if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
      if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return out
  }
}
