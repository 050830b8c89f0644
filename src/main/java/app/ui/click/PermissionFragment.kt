package app.ui.click

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.util.Q_2
import app.callback.ActivityResultHandler
import com.rendanex.pdfscanner.databinding.FragmentPermissionBinding
import E.d_2
import f0.I_2
import f0.o_2
import o2.ScanController

class PermissionFragment : BaseBindingFragment<FragmentPermissionBinding>() {

    var permissionRequest: ScanController? = null
    /**
     * Built as a field initialiser, so every fragment instance has its launcher before any view
     * exists.
     */
    val permissionLauncher: o_2 = this.G0(ActivityResultHandler(5, this), I_2(3)) as o_2

    override fun createBinding(container: ViewGroup?) {
        binding = FragmentPermissionBinding.bind(layoutInflater.inflate(2131492971, container, false))
    }

    override fun initViews(view: View, bundle: Bundle?) {
        // Below API 30 the legacy read and write storage permissions are requested. From 30 on,
        // only isExternalStorageManager() is checked.
        if (Build.VERSION.SDK_INT < 30) {
            permissionRequest = Q_2.a(this, arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"), PermissionDeniedAction(0),
                GuideStepAction(this, 0), GuideStepAction(this, 1), 2
            )
        }
        binding!!.button.setOnClickListener(ClickDispatcher(1, this))
    }

    fun refreshPermissionState() {
        val context = requireContext()

            val hasAllPermissions = if (Build.VERSION.SDK_INT < 30) {
            val perms = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            // Both permissions must pass. One missing grant keeps the user on this step.
            perms.all { d_2.a(context, it) == 0 }
        } else {
            Environment.isExternalStorageManager()
        }
        if (hasAllPermissions) {
            // The animator advances only when access is complete. Otherwise the toast shows and
            // the view stays put.
            binding?.animator?.showNext()
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(requireContext(), 2131886399, 0).show()
        }
    }
}
