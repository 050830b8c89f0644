/*
 * Shows a storage permission screen and checks whether access has been granted. Below API 30
 * (Android 11) it prepares a runtime request for read and write external storage; on API 30 and
 * above, access is judged by all-files access instead. refreshPermissionState moves the view
 * animator to its next child on success and shows a short toast otherwise.
 */
package app.ui.click

import com.rendanex.pdfscanner.R
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import util.PermissionHelper
import app.callback.ActivityResultHandler
import com.rendanex.pdfscanner.databinding.FragmentPermissionBinding
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import android.content.Intent
import permission.ScanController

class PermissionFragment : BaseBindingFragment<FragmentPermissionBinding>() {

    var permissionRequest: ScanController? = null
    /**
     * Registered in a field initializer, so it exists before the fragment is started, as the
     * Activity Result API requires; results go to ActivityResultHandler with 5 and this fragment.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(5, this))

    override fun createBinding(container: ViewGroup?) {
        binding = FragmentPermissionBinding.bind(layoutInflater.inflate(R.layout.fragment_permission, container, false))
    }

    override fun initViews(view: View, bundle: Bundle?) {
        if (Build.VERSION.SDK_INT < 30) {
            // On API 30 and later this is skipped, so permissionRequest stays null.
            permissionRequest = PermissionHelper.create(this, arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"), PermissionDeniedAction(0),
                GuideStepAction(this, 0), GuideStepAction(this, 1), 2
            )
        }
        binding!!.button.setOnClickListener(ClickDispatcher(1, this))
    }

    fun refreshPermissionState() {
        val context = requireContext()

            val hasAllPermissions = if (Build.VERSION.SDK_INT < 30) {
            val perms = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            // 0 is PackageManager.PERMISSION_GRANTED, so both permissions must be granted for the
            // check to pass.
            perms.all { ContextCompat.checkSelfPermission(context, it) == 0 }
        } else {
            Environment.isExternalStorageManager()
        }
        if (hasAllPermissions) {
            // The safe call skips the switch if the view has already been destroyed.
            binding?.animator?.showNext()
        } else {
            Toast.makeText(requireContext(), 2131886399, 0).show()
        }
    }
}
