/*
 * Home screen fragment that lists files from a FileStore and offers scanning and import tools, all
 * gated on storage access. initViews builds the store, a camera permission helper and the list,
 * whose adapter shares the items list, then checks storage access. When access is granted, a
 * background HomeLoadTask fills items and hides the progress bar; otherwise a permission layout is
 * shown. Tool taps recheck access, then either set sortOrder and launch the camera helper, or open
 * the gallery picker. The picker's selection returns through onActivityResult and becomes a new
 * project in a second HomeLoadTask.
 */
package app.filetag

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendanex.base.AlertBuilder
import com.rendanex.base.BaseFragment
import com.rendanex.base.SpaceItemDecoration
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentHomePageBinding
import dialog.MessageHolder
import permission.ScanController
import app.reading.FileStore
import transform.RecyclerScrollObserver
import app.texteditor.MixedItemAdapter
import util.PermissionHelper

class HomeFragment : BaseFragment<FragmentHomePageBinding, HomeView>(), HomeCallbacks, View.OnClickListener {

    /**
     * Created in initViews and read by HomeLoadTask's background work; it stays null until the
     * views are set up.
     */
    var loader: FileStore? = null
    /**
     * Built in initViews with two HomeScanTask callbacks of kinds 0 and 1; it stays null until
     * then.
     */
    var permissionHelper: ScanController? = null
    /**
     * Starts at the same value that a homeTextFour click sets. onClick changes it before each camera
     * launch.
     */
    var sortOrder: Int = 2131820553
    /**
     * Shared with the adapter and refilled in place by HomeLoadTask, so the adapter sees new rows
     * without being rebuilt.
     */
    val items = ArrayList<Any?>()
    /**
     * Registered as a field initializer, because the result API needs registration before the
     * fragment is started. Results from activities launched through it go to
     * HomeFileClickListener.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), HomeFileClickListener(this)
    )

    override fun getAdBannerIds(): IntArray {
        return intArrayOf(R.id.adView)
    }

    override fun createBinding(container: ViewGroup?) {
        binding = FragmentHomePageBinding.bind(
            layoutInflater.inflate(R.layout.fragment_home_page, container, false)
        )
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val store = FileStore()
        store.context = context
        this.loader = store
        this.permissionHelper = PermissionHelper.create(
            this,
            arrayOf(Manifest.permission.CAMERA),
            null,
            HomeScanTask(this, 0),
            HomeScanTask(this, 1), 6
        )
        val binding = this.binding!!
        val requireContext = requireContext()
        val items = this.items
        val adapter = MixedItemAdapter(requireContext, 1)
        // The adapter gets this same list instance, so a later clear and addAll followed by
        // notifyDataSetChanged updates it.
        adapter.items = items as ArrayList<Any>
        binding.recyclerView.setAdapter(adapter)
        val binding2 = binding
        binding2.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        val binding3 = binding
        binding3.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimension(R.dimen.spacing_normal).toInt(), 1
            )
        )
        val binding4 = binding
        // Row taps are routed through this observer to a separate HomeFileClickListener, with
        // btnRowMore given to it as the child id.
        val observer = RecyclerScrollObserver.attach(binding4.recyclerView)
        observer.listener = HomeFileClickListener(this)
        observer.ids = intArrayOf(R.id.btnRowMore)
        val binding5 = binding
        if (binding5 != null) {
            binding5.textFour.setOnClickListener(this)
        }
        val binding6 = binding
        if (binding6 != null) {
            binding6.textThree.setOnClickListener(this)
        }
        val binding7 = binding
        if (binding7 != null) {
            binding7.textFive.setOnClickListener(this)
        }
        val binding8 = binding
        if (binding8 != null) {
            binding8.textSix.setOnClickListener(this)
        }
        // The import tool: picked images become a new project (onActivityResult 1001).
        binding.root.findViewById<View>(R.id.homeImport)?.setOnClickListener(this)

        // textOne, textSeven and textTwo are the PDF tools (mode 0). The main button uses mode 1.
        val scanClickListener = PrepareScanClickListener(this, 0)
        val binding9 = binding
        if (binding9 != null) {
            binding9.textOne.setOnClickListener(scanClickListener)
        }
        val binding10 = binding
        if (binding10 != null) {
            binding10.textSeven.setOnClickListener(scanClickListener)
        }
        val binding11 = binding
        if (binding11 != null) {
            binding11.textTwo.setOnClickListener(scanClickListener)
        }
        val binding12 = binding
        binding12.button.setOnClickListener(
            PrepareScanClickListener(
                this,
                1
            )
        )
        // Runs last, so the list and progress bar exist before loading starts.
        checkStoragePermission()
    }

    /**
     * Skipped when the fragment is not added, because the check calls requireContext and
     * dereferences the binding.
     */
    override fun onPermissionUpdate() {
        Log.d("HomePage", "onPermissionUpdate: ")
        if (this.isAdded) {
            checkStoragePermission()
        }
    }

    /**
     * Below API 30, both read and write storage permissions must be held, and the loop stops at
     * the first one missing. From API 30, only all-files access counts. Example: on API 29 with
     * read granted but write denied, the result is false, so the permission layout shows and
     * nothing loads.
     */
    fun checkStoragePermission() {
        var permission = true
        if (Build.VERSION.SDK_INT < 30) {
            for (permissionName in arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(), permissionName
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permission = false
                    break
                }
            }
        } else {
            // Android 11+ relies on all-files access instead of the storage permissions
            permission = Environment.isExternalStorageManager()
        }
        if (permission) {
            val binding = this.binding!!
            binding.layout.setVisibility(View.GONE)
            Log.d("HomePage", "loadMyCreator: ")
            // The spinner is shown first; HomeLoadTask hides it when its result arrives.
            showLoading()
            loadAdAsync("load_creator", HomeLoadTask(this))
            return
        }
        val binding2 = this.binding!!
        binding2.layout.setVisibility(View.VISIBLE)
    }

    /**
     * Every tool tap repeats the storage check. Without access, a dialog appears whose OK button
     * is handled by MessageHolder with code 6 and this fragment, and the tap does nothing else.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            val requireContext = requireContext()
            var permission = true
            if (Build.VERSION.SDK_INT < 30) {
                for (permissionName in arrayOf<String>(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext, permissionName
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        permission = false
                        break
                    }
                }
            } else {
                permission = Environment.isExternalStorageManager()
            }
            if (!permission) {
                val builder = AlertBuilder(requireContext())
                builder.setMessage(R.string.permission_request_manage_external_storage)
                builder.setTitle(R.string.permission_title)
                builder.setPositiveButton(R.string.action_ok, MessageHolder(6, this))
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.create().show()
                return
            }
            val id = view.id
            // The camera tools differ only in the sortOrder value stored before launching the
            // shared permission helper. If the helper is null, the tap does nothing more.
            if (id == R.id.homeTextSix) {
                this.sortOrder = 2131820556
                val helper = this.permissionHelper
                if (helper != null) {
                    helper.launch()
                    return
                }
            } else if (id == R.id.homeTextFour) {
                this.sortOrder = 2131820553
                val helper = this.permissionHelper
                if (helper != null) {
                    helper.launch()
                    return
                }
            } else if (id == R.id.homeTextThree) {
                this.sortOrder = 2131820555
                val helper = this.permissionHelper
                if (helper != null) {
                    helper.launch()
                    return
                }
            } else if (id == R.id.homeTextFive) {
                this.sortOrder = 2131820554
                val helper = this.permissionHelper
                if (helper != null) {
                    helper.launch()
                }
            } else if (id == R.id.homeImport) {
                // Opens the gallery picker with request code 1001, the code onActivityResult looks
                // for.
                util.GalleryPicker.open(this, 10, 1001)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("HomePage", "onActivityResult: ")
        // Only the picker's request is handled, and only when data came back; the result code is
        // not checked. The selection extra must be present, because the !! throws on null.
        if (requestCode == 1001 && data != null) {
            val images: ArrayList<Uri> = data.getParcelableArrayListExtra<Uri>("extra_result_selection")!!
            Log.d("HomePage", "prepareProject: " + images)
            showLoading()
            // The two-argument constructor makes this a project-creating task rather than a list
            // load.
            loadAdAsync("prepare_project", HomeLoadTask(images, this))
        }
    }

    /**
     * Returns without doing anything once the binding is gone, so callbacks that arrive after the
     * view is destroyed can still call it.
     */
    fun showLoading() {
        val binding = this.binding
        if (binding == null) {
            return
        }
        val progressBar = binding.progressBar
        progressBar?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        val binding = this.binding ?: return
        val progressBar = binding.progressBar
        progressBar?.visibility = View.GONE
    }

    /**
     * Repeats the loading half of checkStoragePermission without rechecking access or hiding the
     * permission layout.
     */
    override fun onRetry() {
        if (binding == null) {
            return
        }
        Log.d("HomePage", "loadMyCreator: ")
        showLoading()
        loadAdAsync("load_creator", HomeLoadTask(this))
    }
}
