/*
 * Receives a viewed or shared file, copies it through PreloadCopyTask, then opens it in a viewer
 * and finishes itself. initData finds the Uri, shows a placeholder and runs a three-second
 * progress animation alongside the copy. The file opens once both the animation has ended and
 * resultPath is set; whichever finishes last calls openFile. Subclasses supply the placeholder
 * drawable for the incoming Uri.
 */
package app.viewer

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.animation.addListener
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.ui.click.ClickDispatcher
import com.rendanex.base.BaseActivity
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityPreloadBinding
import com.rendanex.pdfscanner.model.FileInfo
import java.io.File
import com.bumptech.glide.load.resource.bitmap.CenterCrop

abstract class PreloadActivity : BaseActivity<ActivityPreloadBinding>() {
    /**
     * Empty until the copy task succeeds; the animator's end listener opens the file only once
     * this is non-empty.
     */
    var resultPath = ""

    abstract fun getPlaceholder(uri: Uri?): Int

    override fun canShowAds(): Boolean = false
    override fun initViews() {
        binding = ActivityPreloadBinding.inflate(layoutInflater)
    }

    override fun initData() {
        Log.d("PreloadActivity", "onInit: $intent")
        var uri: Uri? = null
        // EXTRA_STREAM is tried first, with intent.data as the fallback, so both send and view
        // intents yield a Uri.
        if (intent.action != null && intent.action == Intent.ACTION_VIEW || intent.action == Intent.ACTION_SEND) {
            // API 34 and up use the typed overload. Older releases use the untyped one with a safe
            // cast, which gives null for a non-Uri extra.
            uri = if (Build.VERSION.SDK_INT >= 34) {
                intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri?
            }
            if (uri == null) {
                uri = intent.data
            }
        }
        if (uri != null) {
            Glide.with(this).load(getPlaceholder(uri)).apply(RequestOptions().transform(CenterCrop())).into(
                binding.imageView
            )
        }
        binding.actionButton.setOnClickListener(ClickDispatcher(16, this))
        // Without a Uri no copy starts and the progress animation never runs; only the error state
        // and action button remain.
        if (uri == null) {
            showError()
            return
        }
        val anim = ValueAnimator.ofInt(0, binding.progressBar.max)
        anim.duration = 3000
        anim.addUpdateListener {
            binding.progressBar.progress = (it.animatedValue as Int)
            binding.progressBar.invalidate()
        }
        anim.addListener(
            onEnd = {
                if (!isFinishing && resultPath.isNotEmpty())
                    openFile(resultPath)
            }
        )
        anim.start()
        startCopyTask (uri)
    }


/**
 * Open so subclasses can change how the copy starts; here the task goes to loadAdAsync under the
 * make_copy key.
 */
open fun startCopyTask(uri: Uri) {loadAdAsync("make_copy", PreloadCopyTask(uri, this) ) }
    fun showError() {
        binding.progressBar.isGone = true
        binding.actionButton.isVisible = true
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.shake)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.imageView.startAnimation(animation)
    }

    fun openFile(path: String) {
        Log.d("PDFPreloadActivity", "onMakeCopyDone: ")
        val fileInfo = FileInfo(path)
        fileInfo.fileType = FileInfo.getFileType(File(path).extension)
        startActivity(openFile(fileInfo).also {
            it.putExtra("arg_from_receive", true)
        })
        finish()
    }
}
