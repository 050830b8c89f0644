/*
 * Takes a replacement image for a part of a project, from a camera view or from a picked image.
 * Setup in initData reads the project id and target ratio from the intent, builds a permission
 * request suited to the Android version, and routes clicks to ReplacePartClickListener instances
 * by code. A gallery result under request code 101 yields a list of Uris. Only the first Uri is
 * processed, by ResultTask under the "segment" slot after the loading indicator appears.
 */
package com.rendanex.pdfscanner.ui.scan

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.adapter.CallbackAdapter
import app.creator.ProjectCreator
import app.filetag.ResultTask
import app.permission.PermissionRequest
import app.scan.callback.GuideInitializer
import app.scan.callback.ReplacePartAction
import app.scan.callback.ReplacePartClickListener
import app.scan.callback.ScanRequest
import app.util.PermissionHelper
import com.rendanex.base.BaseActivity
import com.rendanex.pdfscanner.databinding.ActivityReplacePartBinding
import com.rendanex.pdfscanner.model.Template

class ReplacePartActivity : BaseActivity<ActivityReplacePartBinding>() {

    lateinit var photoPicker: CallbackAdapter
    lateinit var projectStore: ProjectCreator

    lateinit var permissionRequest: PermissionRequest
    /** ReplacePartClickListener's name for [permissionRequest]. */
    val storePermissionLauncher: PermissionRequest get() = permissionRequest

    override fun initViews() {
        binding = ActivityReplacePartBinding.inflate(layoutInflater)
    }


    /**
     * A missing or empty project id finishes at once, leaving photoPicker, projectStore and
     * permissionRequest unset.
     */
    override fun initData() {
        val projectId = intent.getStringExtra("arg_project_id")
        if (projectId.isNullOrEmpty()) {
            finish()
            return
        }
        photoPicker = CallbackAdapter(this)

        projectStore = ProjectCreator(this, projectId)

        // On Android 13 (TIRAMISU) and later, image reads need READ_MEDIA_IMAGES; earlier versions
        // ask for the external storage pair. Each branch supplies its own pair of
        // ReplacePartAction codes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionRequest = PermissionHelper.requestCameraAndStorage(
                this,
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                null, ReplacePartAction(this, 1), ReplacePartAction(this, 2), 6
            )
        } else {
            permissionRequest = PermissionHelper.requestCameraAndStorage(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                null, ReplacePartAction(this, 3), ReplacePartAction(this, 0), 6
            )
        }


        val clickA = ReplacePartClickListener(this, 2)
        binding.hintText.setOnClickListener(clickA)


        binding.titleText.setOnClickListener(
            ReplacePartClickListener(this, 3)
        )

        binding.backButton.setOnClickListener(
            ReplacePartClickListener(this, 4)
        )
        binding.switchButton.setOnClickListener(
            ReplacePartClickListener(this, 5)
        )

        // Ties the camera to this activity's lifecycle so it starts and stops with it.
        binding.cameraView.setLifecycleOwner(this)

        binding.cameraView.addCameraListener(
            ScanRequest(this, 0)
        )

        binding.imageView.setOnClickListener(
            ReplacePartClickListener(this, 0)
        )

        binding.hintText.setOnClickListener(
            ReplacePartClickListener(this, 1)
        )
        // Falls back to the A4 template's ratio when the caller sends no "arg_ratio".
        val ratio = intent.getFloatExtra("arg_ratio", Template.A4().ratio())

        // Posted to the guide view's queue, so the ratio is applied after initData returns.
        binding.guideView.post(
            GuideInitializer(this, ratio)
        )

    }

    /**
     * Acts only on request code 101 with non-null data. A missing "extra_result_selection" list
     * throws at !!, an empty list is ignored, and extra Uris beyond the first are dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && data != null) {
            val result = data.getParcelableArrayListExtra<Uri>(
                "extra_result_selection"
            )!!
            if (result.isEmpty()) {
                return
            }

            val imagePath = result.first().toString()
            showDefaultLoading()
            loadAdAsync("segment",
                ResultTask(1, imagePath, this)
            )
        }
    }

    companion object {
        const val unusedFlag: Int = 0
    }
}
