package app.viewer

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import app.core.ServiceHolder
import app.reading.FileStore
import app.reading.ReadingProvider
import app.text.TextResult
import app.texteditor.FragmentAttachListener
import app.ui.callback.UiCallbackHandler
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rendanex.base.AlertBuilder
import com.rendanex.base.AsyncCallback
import com.rendanex.base.BaseActivity
import com.rendanex.pdfscanner.BuildConfig
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.model.ViewerSettings
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import java.io.File

/**
 * Base viewer. Subclasses supply the document, the views, the current page and the load hooks.
 * This class handles preload, sharing, panels and animations.
 */
abstract class BaseFileViewerActivity : BaseActivity(), FileListFragment {
    var fileInfo: FileInfo? = null
    var viewerSettings: ViewerSettings? = null
    var fileLoader: FileStore? = null
    var document: ReadingProvider? = null
    var pageSource: TextFocusListener? = null
    var fromReceive: Boolean = false

    var touchHelper: ServiceHolder?=null

    /**
     * The launcher is registered when the activity is constructed, as the result API requires
     * before it starts. A successful edit reloads the viewer and passes RESULT_OK to the caller.
     */
    val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            refreshViewer()
            setResult(Activity.RESULT_OK)
        }
    }

    public override fun initData() {
        val path = intent.getStringExtra("arg_path")
        fromReceive = intent.getBooleanExtra("arg_from_receive", false)
        // A missing or blank path closes the viewer at once, and nothing below runs.
        if (path == null || path.isBlank()) {
            Toast.makeText(this, R.string.error_file_empty, Toast.LENGTH_SHORT)
                .show()
            finish()
        } else {
            // fileLoader and document are created before PreloadCallback runs, because it
            // dereferences both with !!.
            supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 5))
            Log.d("BaseFileViewerActivity", "onInit: filePath$path")
            val fileLoader = FileStore()

            fileLoader.context = this
            this.fileLoader = fileLoader
            document = createDocument(path)
            initTouchHelper()
            loadAdAsync("preload",PreloadCallback(path,this))
        }
    }

    val fileContentDialog: FileContentDialog?
        get() = supportFragmentManager
            .findFragmentByTag("FileContentDialog") as? FileContentDialog

    fun showFileContent(content: String?) {
        val dialog: DialogFragment
        // A null content opens the dialog with no arguments, which shows the empty state with the
        // action enabled.
        if (content == null) {
            dialog = FileContentDialog()
        } else {
            dialog = FileContentDialog()
            val b = Bundle()
            b.putString("arg_content", content)
            dialog.setArguments(b)
        }
        dialog.show(supportFragmentManager, "FileContentDialog")
    }

    fun initTouchHelper() {
        touchHelper = ServiceHolder(
            this,
            object : ServiceHolder.ServiceLoadCallback {
                override fun onLoadSuccess() {
                }
            },
            object : AsyncCallback<Exception?>(null) {
                override fun onResult(result: Exception?, error: Exception?) {
                    if (error == null) {
                        if (BuildConfig.DEBUG) {
                            Toast.makeText(
                                this@BaseFileViewerActivity,
                                R.string.msg_tts_install_failed, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        )
    }

    abstract fun createDocument(filePath: String?): ReadingProvider?
    abstract fun setupViews()

    fun shareFile() {
        try {
            Log.d("BaseFileViewerActivity", "shareFile origin " + fileInfo!!.path)
            Log.d("BaseFileViewerActivity", "shareFile current" + fileInfo!!.currentPath())
            // The authority must match the FileProvider declared for packageName + ".provider".
            // The URI points at currentPath(), while the MIME type comes from the extension of the
            // original path.
            val uri =
                FileProvider.getUriForFile(
                    this,
                    packageName + ".provider",
                    File(fileInfo!!.currentPath())
                )
            Log.d("BaseFileViewerActivity", "shareFile  uri ->>" + uri)
            val share = Intent(Intent.ACTION_SEND)
            val file = File(fileInfo!!.path)
            share.putExtra(Intent.EXTRA_STREAM, uri)
            val myMime = MimeTypeMap.getSingleton()
            val ext = file.extension
            val mimeType = myMime.getMimeTypeFromExtension(ext)
            share.type = mimeType
            // The receiving app can read the content URI only through this grant.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(share)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * change alpha by visiable
     */
    fun fadeViews(vararg views: View) {
        if (views.isEmpty()) return
        // The first view's visibility sets the direction for all of them. If it is GONE, every
        // view fades in; otherwise every view fades out.
        val visiable = views.first().visibility == View.GONE
        for (view in views) {
            view.animate()
                .alpha(if (visiable) 1f else 0f)
                .setListener(SystemUiAnimListener(visiable, this, view))
                .setDuration(120)
                .start()
        }
    }

    final override fun onStop() {
        // terminate runs on its own thread, so stopping never waits for it.
        Thread { document!!.terminate() }.start()
        super.onStop()
    }

    public override fun disableSearchMode() {
        Log.d("PDFViewerActivity", "disableSearchMode:")
        hideSearchFragment()
    }

    abstract fun getCurrentPage(): Int

    fun animScaleGone(view: View) {
        // The scale pivots on the view's centre. fillAfter keeps it at zero size, because its
        // visibility is not changed.
        val anim = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.fillAfter = true
        anim.duration = 300
        anim.interpolator = OvershootInterpolator()
        view.startAnimation(anim)
    }

    fun animScaleVisiable(view: View) {
        val anim = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.fillAfter = true
        anim.duration = 300
        getOpButton().startAnimation(anim)
    }

    /**
     * When the op panel shows, the op button shrinks away, and it grows back when the panel hides.
     */
    fun onOpVisibleChange(isVisible: Boolean) {
        Log.d("BaseFileViewerActivity", "onOpVisibleChange isVisible: $isVisible")
        if (isVisible) {
            animScaleGone(getOpButton())
        } else {
            animScaleVisiable(getOpButton())
        }
    }

    fun showOpFragment() {
        // Transactions are committed only while resumed, since commit() after the state is saved
        // throws IllegalStateException.
        if (isResumed) {
            val op = supportFragmentManager.findFragmentById(R.id.host_fragment_container)
            // The host fragment is added once and only shown after that. Only the first add
            // shrinks the op button.
            if (op == null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.abc_slide_in_bottom,
                        R.anim.abc_slide_out_bottom
                    )
                    .add(R.id.host_fragment_container, HostFragment(), null)
                    .commit()
                onOpVisibleChange(true)
            } else {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.abc_slide_in_bottom,
                        R.anim.abc_slide_out_bottom
                    )
                    .show(op).commit()
            }
        }
    }

    fun hideOpFragment() {
        if (isResumed) {
            val op = supportFragmentManager.findFragmentById(R.id.host_fragment_container)
            if (op != null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.abc_slide_in_bottom,
                        R.anim.abc_slide_out_bottom
                    )
                    .hide(op).commit()
            }
        }
    }

    fun hideSearchFragment() {
        if (isResumed) {
            val searchFragment =
                supportFragmentManager.findFragmentById(R.id.search_fragment_container)
            if (searchFragment != null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.abc_slide_in_bottom,
                        R.anim.abc_slide_out_bottom
                    )
                    .hide(searchFragment).commit()
            }
        }
    }

    abstract fun onDocumentReady(result: TextResult)
    abstract fun getOpButton():FloatingActionButton

    override fun isAdEnabled(): Boolean {
        val frag = supportFragmentManager.findFragmentById(R.id.host_fragment_container)
        // A visible op panel is hidden, and the observer is not registered on that call.
        if(frag!=null&&frag.isVisible()) {
            hideOpFragment()
            return true
        }
        stateHolder!!.observe(this,UiCallbackHandler(20,this))
        return true
    }

    fun openEditor(path: String) {
        val intent = Intent(this, PrepareScanActivity::class.java)
        intent.setAction("EDIT_PDF")
        intent.putExtra("arg_pdf_path", path)
        scanLauncher.launch(intent)
    }

    fun showErrorDialog(msg: String) {
        val builder = AlertBuilder(this)
        builder.title = msg
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.action_scan) { _, _ ->
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        builder.create().show()
    }

    abstract fun refreshViewer()

    abstract fun onFileLoaded()

    abstract fun onLoadError(exception: Exception)
}
