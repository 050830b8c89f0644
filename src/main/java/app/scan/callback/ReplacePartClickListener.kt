/*
 * Handles every click on the ReplacePartActivity screen by mode. Mode 0 starts a picture on the
 * camera view. Mode 1 opens the gallery once storage access is confirmed, and mode 2 launches
 * storePermissionLauncher. Modes 3 and 4 both flip the camera facing, and any other mode toggles
 * the guide grid. Each branch reads the activity's binding at click time.
 */
package app.scan.callback

import com.otaliastudios.cameraview.controls.Facing
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.util.PermissionHelper
import com.otaliastudios.cameraview.CameraDeviceStandIn
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityReplacePartBinding
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity

class ReplacePartClickListener(
    private val activity: ReplacePartActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val binding = activity.getBinding<ActivityReplacePartBinding>()
                // The visible progress bar is the busy flag: a click while it shows only raises
                // the taking toast, so a second capture cannot start while one is pending.
                if (binding.progressBar.visibility != View.VISIBLE) {
                    binding.progressBar.visibility = View.VISIBLE
                    CameraDeviceStandIn.takePicture(binding.cameraView)
                } else {
                    val toast = Toast.makeText(
                        activity,
                        R.string.message_camera_taking,
                        Toast.LENGTH_SHORT
                    )
                    toast.setGravity(48, 0, 0)
                    toast.show()
                }
            }
            1 -> {
                val SDK_INT = Build.VERSION.SDK_INT
                var granted = false
                // From Android R on, all-files access via isExternalStorageManager decides;
                // earlier versions need both the read and the write storage permission.
                if (SDK_INT >= Build.VERSION_CODES.R) {
                    granted = Environment.isExternalStorageManager()
                } else {
                    val permissions = arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    var index = 0
                    // The loop ends with granted true only after every permission checks as
                    // granted; the first missing one sets false, e.g. read granted but write
                    // denied gives false.
                    while (true) {
                        if (index < permissions.size) {
                            val permission = permissions[index]
                            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                                index++
                                continue
                            }
                            granted = false
                            break
                        }
                        granted = true
                        break
                    }
                }
                if (granted) {
                    PermissionHelper.openGallery(
                        activity,
                        1,
                        101
                    )
                } else {
                    // Without storage access the permission launcher runs instead of the gallery.
                    activity.storePermissionLauncher.launch()
                }
            }
            2 -> {
                activity.storePermissionLauncher.launch()
            }
            3 -> {
                val binding = activity.getBinding<ActivityReplacePartBinding>()
                // Modes 3 and 4 toggle the same way: FRONT becomes BACK, and any other facing
                // becomes FRONT.
                if (binding.cameraView.facing == Facing.FRONT) {
                    binding.cameraView.facing = Facing.BACK
                } else {
                    binding.cameraView.facing = Facing.FRONT
                }
            }
            4 -> {
                val binding = activity.getBinding<ActivityReplacePartBinding>()
                if (binding.cameraView.facing == Facing.FRONT) {
                    binding.cameraView.facing = Facing.BACK
                } else {
                    binding.cameraView.facing = Facing.FRONT
                }
            }
            else -> {
                val binding = activity.getBinding<ActivityReplacePartBinding>()
                // The clicked view's selected state holds the grid state, so v must be non-null
                // here; invalidate redraws the guide with the new setting.
                if (v!!.isSelected) {
                    v.isSelected = false
                    binding.guideView.showGrid = false
                    binding.guideView.invalidate()
                } else {
                    v.isSelected = true
                    binding.guideView.showGrid = true
                    binding.guideView.invalidate()
                }
            }
        }
    }
}
