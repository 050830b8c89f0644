/*
 * Sends clicks on the scanner screen's controls to one of seven behaviours, chosen by the action
 * code given at construction, so one class can serve every button with a different code. The two
 * toggles keep their on/off state only in the clicked view's selected flag. The other actions read
 * or change the activity's binding and parts list. The capture action uses the progress bar's
 * visibility as a busy flag, and ScanResultHandler hides the bar again once the file is ready.
 */
package app.scan.callback

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.adapter.CallbackAdapter
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityScannerBinding
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import com.otaliastudios.cameraview.CameraDeviceStandIn
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash

class ScannerClickListener(val action: Int, val activity: ScannerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                ScannerActivity.defaultMode
                // The selected flag is the only torch state kept here: selected means torch on,
                // and each click flips both.
                if (v.isSelected) {
                    v.isSelected = false
                    (activity.getBinding() as ActivityScannerBinding).cameraView.flash = Flash.OFF
                } else {
                    v.isSelected = true
                    (activity.getBinding() as ActivityScannerBinding).cameraView.flash = Flash.TORCH
                }
            }
            1 -> {
                ScannerActivity.defaultMode
                // This follows the same pattern for the guide grid, and invalidate makes the
                // overlay redraw at once.
                if (v.isSelected) {
                    v.isSelected = false
                    (activity.getBinding() as ActivityScannerBinding).guideView.showGrid = false
                    (activity.getBinding() as ActivityScannerBinding).guideView.invalidate()
                } else {
                    v.isSelected = true
                    (activity.getBinding() as ActivityScannerBinding).guideView.showGrid = true
                    (activity.getBinding() as ActivityScannerBinding).guideView.invalidate()
                }
            }
            2 -> {
                ScannerActivity.defaultMode
                // The theme-only constructor gives the dialog kind 0, the scan type picker, and
                // the adapter built with code 10 becomes its callback.
                val callback = CallbackAdapter(10, activity)
                val dlg = ScannerDialog(activity, R.style.TopZoomDialogTheme)
                dlg.callback = callback
                dlg.show()
            }
            3 -> {
                ScannerActivity.defaultMode
                // A visible bar means a capture is still running, so a second tap shows a toast at
                // the top instead of taking another picture.
                if ((activity.getBinding() as ActivityScannerBinding).progressBar.visibility != View.VISIBLE) {
                    (activity.getBinding() as ActivityScannerBinding).progressBar.visibility = View.VISIBLE
                    CameraDeviceStandIn.takePicture((activity.getBinding() as ActivityScannerBinding).cameraView)
                } else {
                    Toast.makeText(activity, R.string.processing_please_wait, Toast.LENGTH_SHORT).apply {
                        setGravity(Gravity.TOP, 0, 0)
                    }.show()
                }
            }
            4 -> {
                ScannerActivity.defaultMode
                Log.d("next", "[]")
                // This drops the trailing add placeholder, so pages A and B plus the placeholder
                // give a list of two. The inline lambda's returns leave onClick itself.
                ArrayList(activity.parts.filter { !it.isNewPart() }).also { list ->
                    if (list.isEmpty()) {
                        Toast.makeText(activity, R.string.no_scanned_page, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Setup waits while segmentation runs, and only a loading message is shown.
                    if (activity.segmenting) {
                        activity.showLoading(activity.getString(R.string.processing_please_wait))
                        return
                    }
                    activity.loadAdAsync(
                        "prepare_project",
                        ProjectSetupTask(list, activity),
                    )
                }
            }
            5 -> {
                ScannerActivity.defaultMode
                // Below Android 11 both legacy storage permissions must be granted, and from
                // Android 11 on all-files access decides.
                val granted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                ).all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
                else Environment.isExternalStorageManager()
                if (granted) activity.openImagePicker() else activity.storePermissionLauncher.launch()
            }
            else -> {
                ScannerActivity.defaultMode
                val cam = (activity.getBinding() as ActivityScannerBinding).cameraView
                // Any code outside 0 to 5 swaps back and front cameras, and other facings are left
                // unchanged.
                when (cam.facing) {
                    Facing.BACK -> cam.facing = Facing.FRONT
                    Facing.FRONT -> cam.facing = Facing.BACK
                }
            }
        }
    }

}
