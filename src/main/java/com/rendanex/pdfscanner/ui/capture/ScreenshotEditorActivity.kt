/*
 * Edits an image whose path arrives in the intent: initData starts ScreenshotTask through
 * loadAdAsync with a loading indicator, and the Text, Crop and Draw buttons in the bottom bar each
 * open a tool fragment in one container. Tool clicks do nothing until bitmap is set. The first
 * tool is shown directly, while later switches collapse the current editorFragment and give it an
 * action object for the new tool. The two header buttons start disabled, are turned on through
 * setButtonsEnabled and are shown only for Draw. isAdEnabled lets the editor fragment or
 * removeFragment take the call before it shows an ad.
 */
package com.rendanex.pdfscanner.ui.capture

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.Toast
import com.rendanex.base.BaseActivity
import callbacks.ActionCallback
import com.rendanex.pdfscanner.databinding.ActivityScreenshotEditorBinding
import com.rendanex.pdfscanner.model.TextFormat
import app.dispatch.DispatchTask
import androidx.fragment.app.Fragment
import com.rendanex.pdfscanner.R
import app.reading.FilterDownloader
import texteditor.BackPressAction
import app.texteditor.BaseEditorFragment
import app.texteditor.CropFragment
import texteditor.CropToolAction
import app.texteditor.DrawFragment
import app.texteditor.EditorCallback
import app.texteditor.FragmentAttachListener
import app.texteditor.ScreenshotClickListener
import app.texteditor.ScreenshotTask
import app.texteditor.TextFragment
import texteditor.TextToolAction

class ScreenshotEditorActivity : BaseActivity<ActivityScreenshotEditorBinding>(), View.OnClickListener, EditorCallback {
    /**
     * The active editor tool fragment; while null, a tool click shows the chosen fragment directly
     * instead of collapsing one.
     */
    var editorFragment: BaseEditorFragment<*>? = null
    var imagePath: String? = null
    /**
     * Stays null until the image is loaded, and onClick ignores every tool click until then.
     */
    var bitmap: Bitmap? = null
    var textFormat: TextFormat? = null
    var imageHolder: FilterDownloader? = null

    override fun isAdEnabled(): Boolean {
        // Short-circuit order matters: removeFragment runs only when shouldShowAds is not true,
        // and the ad is shown only when neither returns true; the result is true in every case.
        if (editorFragment?.shouldShowAds() == true || removeFragment()) return true
        adsProvider!!.showAd(this, BackPressAction(this))
        return true
    }

    override fun initViews() {
        val binding = ActivityScreenshotEditorBinding.inflate(layoutInflater)
        this.binding = binding
    }

    override fun initData() {
        imagePath = intent.getStringExtra("arg_path")
        // Without a path the activity shows a short message and calls finish().
        if (imagePath == null) {
            Toast.makeText(this, 2131886409, Toast.LENGTH_SHORT).show()
            finish()
        }
        Log.d("ScreenshotEditorActivity", "onInit: $imagePath")
        supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 0))
        val binding = binding as ActivityScreenshotEditorBinding
        // Both header buttons start disabled; setButtonsEnabled turns them on later.
        binding.toolIcon.isEnabled = false
        binding.iconView.isEnabled = false
        binding.toolIcon.setOnClickListener(ScreenshotClickListener(this, 0))
        binding.iconView.setOnClickListener(ScreenshotClickListener(this, 1))
        binding.cancelText.setOnClickListener(ScreenshotClickListener(this, 2))
        binding.doneText.setOnClickListener(ScreenshotClickListener(this, 3))
        binding.saveText.setOnClickListener(this)
        binding.titleView.setOnClickListener(this)
        binding.undoText.setOnClickListener(this)
        // The Text, Crop and Draw tools are the children of the bottom bar.
        for (i in 0..<binding.bottomLayout.childCount) binding.bottomLayout.getChildAt(i).setOnClickListener(this)
        showDefaultLoading()
        loadAdAsync("loadImg", ScreenshotTask(this, imagePath, 0))
    }

    override fun onClick(view: View?) {
        if (view == null || bitmap == null) return
        // Tapping the tool that is already selected resets that tool rather than switching.
        if (view.isSelected) {
            editorFragment?.onToolReset()
            return
        }
        val binding = binding as ActivityScreenshotEditorBinding
        // Every bottom bar child is cleared first, so exactly one tool stays highlighted.
        for (i in 0..<binding.bottomLayout.childCount) binding.bottomLayout.getChildAt(i).setSelected(false)
        view.setSelected(true)
        when (view.id) {
            R.id.btnAddText -> {
                val fragment = editorFragment
                // For example, Text tapped with no editor open shows TextFragment and hides the
                // header buttons; with Draw open, DrawFragment collapses and receives a
                // TextToolAction instead.
                if (fragment == null) {
                    setToolsVisible(false)
                    showFragment(TextFragment())
                } else {
                    fragment.onCollapse()
                    editorFragment?.setParentFragment(TextToolAction(this))
                }
            }
            R.id.btnCrop -> {
                val fragment = editorFragment
                if (fragment == null) {
                    setToolsVisible(false)
                    showFragment(CropFragment())
                } else {
                    fragment.onCollapse()
                    editorFragment!!.setParentFragment(CropToolAction(this, 0))
                }
            }
            R.id.btnDraw -> {
                val fragment = editorFragment
                if (fragment == null) {
                    // Draw is the only tool that makes the header buttons visible; Text and Crop
                    // hide them.
                    setToolsVisible(true)
                    showFragment(DrawFragment())
                } else {
                    fragment.onCollapse()
                    editorFragment?.setParentFragment(ActionCallback(5, this))
                }
            }
        }
        // Visibility 0 is View.VISIBLE; only a visible image view fades out, over 100 ms, before
        // DispatchTask runs.
        if (binding.imageView.visibility == 0) binding.imageView.animate().alpha(0.0f).setDuration(100L)
            .withEndAction(DispatchTask(5, this)).start()
    }

    fun showFragment(fragment: Fragment) {
        // Committing after the state is saved throws IllegalStateException, so when not resumed
        // the request is dropped, not queued.
        if (isResumed) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            // replace drops any fragment already in fragment_container, so only one tool fragment
            // lives there at a time.
            transaction.replace(R.id.fragment_container, fragment, null)
            transaction.commit()
        }
    }

    /**
     * Returns true only when a fragment in option_container was found and removed; false when not
     * resumed or the container is empty.
     */
    fun removeFragment(): Boolean {
        if (!isResumed) return false
        val fragment = supportFragmentManager.findFragmentById(R.id.option_container)
        if (fragment == null) return false
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
        return true
    }

    fun setToolsVisible(visible: Boolean) {
        val binding = this.binding as ActivityScreenshotEditorBinding
        if (visible) {
            binding.iconView.setVisibility(0)
            binding.toolIcon.setVisibility(0)
        } else {
            // 4 is View.INVISIBLE, so the buttons keep their layout space and the bar does not
            // shift.
            binding.iconView.setVisibility(4)
            binding.toolIcon.setVisibility(4)
        }
    }

    /**
     * Sets both header buttons independently, so one can be enabled while the other stays off.
     */
    fun setButtonsEnabled(toolEnabled: Boolean, iconEnabled: Boolean) {
        val binding = binding as ActivityScreenshotEditorBinding
        binding.toolIcon.isEnabled = toolEnabled
        binding.iconView.isEnabled = iconEnabled
    }

    companion object {
        const val defaultMode: Int = 0
    }
}
