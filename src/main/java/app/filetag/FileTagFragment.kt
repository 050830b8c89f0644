/*
 * Shows the tag groups screen as a single-column list backed by tagList. It checks storage access,
 * and when access is granted it starts LoadFileTagsTask, which refills tagList and refreshes the
 * adapter. Because the adapter holds tagList itself, the list must be changed in place rather than
 * replaced. Reloading is triggered from initViews, onRetry and onPermissionUpdate; the last two
 * skip it while binding is null.
 */
package app.filetag

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.rendanex.base.BaseFragment
import com.rendanex.base.GridSpacingItemDecoration
import app.bridge.ActionDispatcher
import app.ui.click.ClickDispatcher
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentFileTagBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.reading.FileStore
import app.dispatch2.TaskDispatcher
import util.DensityUtils

class FileTagFragment : BaseFragment<FragmentFileTagBinding, HomeView>(), HomeCallbacks {
    var adapter: FileTagAdapter? = null

    var tagRepository: FileStore? = null
    /**
     * Registered during construction because the Activity Result API requires launchers to be
     * registered before the fragment reaches the created state.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaskDispatcher(6, this))
    val tagList = ArrayList<Any?>()

    override fun onRetry() {
        if (this.binding != null) {
            loadTagsIfPermitted()
        }
    }

    override fun createBinding(container: ViewGroup?) {
        binding = FragmentFileTagBinding.bind(layoutInflater.inflate(R.layout.fragment_file_tag, container, false))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // The repository needs its context set before LoadFileTagsTask calls getFilesByTags on it.
        tagRepository = FileStore().also { it.context = context }
        val ct = requireContext()
        val dispatcher = ActionDispatcher(6, this)
        // Mode 0 makes the adapter draw tag groups, and the dispatcher in extra becomes the click
        // target of each group holder.
        adapter = FileTagAdapter(ct, 0).also {
            it.items = this@FileTagFragment.tagList
            it.extra = dispatcher
        }

        (binding as FragmentFileTagBinding).tagListView.adapter = adapter
        DensityUtils.init(ct)
        ct.resources.getDimension(R.dimen.card_gap)
        (binding as FragmentFileTagBinding).tagListView.layoutManager = GridLayoutManager(ct, 1)
        // The card gap dimension, truncated to whole pixels, becomes the spacing around the items
        // of the single-column grid.
        val spaceWidth = resources.getDimension(R.dimen.card_gap)
        (binding as FragmentFileTagBinding).tagListView.addItemDecoration(
            GridSpacingItemDecoration(
                spaceWidth.toInt(),
                1
            )
        )

        (binding as FragmentFileTagBinding?)?.addTagButton?.setOnClickListener(ClickDispatcher(3, this))
        // This runs on every view creation, so a recreated view loads the tags again.
        loadTagsIfPermitted()
    }

    override fun onPermissionUpdate() {
        if (binding != null) {
            loadTagsIfPermitted()
        }
    }

    fun loadTagsIfPermitted() {
        val isGranted: Boolean
        val ct: Context = requireContext()

        // Below API 30 both legacy storage permissions must be granted; from API 30 on, only
        // all-files access counts.
        if (Build.VERSION.SDK_INT < 30) {
            val permissions = arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            isGranted = permissions.all { it ->
                ContextCompat.checkSelfPermission(ct, it) == PackageManager.PERMISSION_GRANTED
            }
        } else  // Android 11+
        {
            isGranted = Environment.isExternalStorageManager()
        }

        // Without access, tagLayout is shown and nothing loads; granting it later triggers loading
        // again through onRetry or onPermissionUpdate().
        if (isGranted) {
            (binding as FragmentFileTagBinding).tagLayout.visibility = View.GONE
            loadAdAsync("loadFileTag", LoadFileTagsTask(this))
        } else {
            (binding as FragmentFileTagBinding).tagLayout.visibility = View.VISIBLE
        }
    }
}
