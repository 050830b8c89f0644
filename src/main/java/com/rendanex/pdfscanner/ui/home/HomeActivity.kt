/*
 * Hosts the home screen: a pager filled by HomePagerAdapter, a row of tab icons, camera and
 * storage permission requests, and buttons that open other activities. The adapter's fragmentCache
 * maps page indexes to live fragments, and the ad check, permission notice and page refresh all
 * read it. initData must run before any of these because it creates the adapter and registers the
 * permission helpers. The current page is saved to shared preferences in onStop and restored in
 * initData.
 */
package com.rendanex.pdfscanner.ui.home

import com.rendanex.base.BaseActivity

import app.ui.click.PageChangeRouter
import app.ui.click.PermissionDeniedAction

import app.filetag.ExitDialog
import app.filetag.HomeActionTask
import app.filetag.HomeAdListener
import app.filetag.HomeCallbacks
import app.filetag.HomePagerAdapter
import app.filetag.HomeResultCallback
import app.filetag.HomeView

import app.adapter.CallbackAdapter

import util.PermissionHelper

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View

import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.ActivityHomeBinding
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.ui.about.AboutActivity
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity
import com.rendanex.pdfscanner.ui.search.SearchFileActivity

import contracts.IntentContract

import scan.ScanController

import prefs.MessageHolder

class HomeActivity : BaseActivity<ActivityHomeBinding>(), View.OnClickListener,
        HomeView {

    /**
     * Stays null until initData runs, so every method that reads it checks for null first.
     */
    var pagerAdapter: HomePagerAdapter? = null
    /**
     * Registered only below Android R; requestAllFilesAccess uses it only on those versions.
     */
    var storagePermission: ScanController? = null
    var cameraPermission: ScanController? = null
    /**
     * Both launchers are registered when the activity is constructed, which must happen before it
     * starts. The second argument to HomeResultCallback, 0 or 1, gives each launcher its own
     * callback.
     */
    val allFilesAccessLauncher = registerForActivityResult(
        IntentContract(3),
        HomeResultCallback(this, 0)
    )

    val activityLauncher = registerForActivityResult(
        IntentContract(3),
        HomeResultCallback(this, 1)
    )


    /**
     * Returns true in every case. If the fragment cached for the current page reports
     * shouldShowAds, it returns immediately. Otherwise, including when no fragment is cached for
     * that page yet, it shows an ExitDialog with CallbackAdapter(8, this) as its viewState.
     */
    override fun isAdEnabled(): Boolean {
        pagerAdapter?.let { adapter ->
            val currentPage = (binding as ActivityHomeBinding).pager.currentItem
            adapter.fragmentCache[currentPage]?.let { fragment ->
                if (fragment.shouldShowAds()) {
                    return true
                }
            }
        }
        val exitCallback = CallbackAdapter(8, this)
        val dialog = ExitDialog(this, R.style.dialogThemeWrapper)
        dialog.viewState = exitCallback
        dialog.show()
        return true
    }

    override fun initViews() {
        binding = (ActivityHomeBinding.inflate(layoutInflater))
    }

    override fun initData() {
        pagerAdapter = HomePagerAdapter(this)
        (binding as ActivityHomeBinding).pager.setAdapter(pagerAdapter)
        // Registers the page change callback on the pager
        (binding as ActivityHomeBinding).pager.registerOnPageChangeCallback(PageChangeRouter(1, this))
        // The camera request has no denial action, uses HomeActionTask 0 and 1, and code 6.
        cameraPermission = PermissionHelper.register(
            this,
            arrayOf(Manifest.permission.CAMERA),
            null,
            HomeActionTask(this, 0),
            HomeActionTask(this, 1),
            6
        )
        // Below Android 11, storage access uses the read and write runtime permissions; on newer
        // versions requestAllFilesAccess opens the settings screen instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            storagePermission = PermissionHelper.register(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                PermissionDeniedAction(1),
                HomeActionTask(this, 2),
                HomeActionTask(this, 3),
                2
            )
        }

        selectTab(0)
        // The page left last time (saved in onStop) comes back.
        val lastPage = (MessageHolder.getInstance().preferences as SharedPreferences).getInt("KEY_LAST_PAGE_INDEX", 0)
        (binding as ActivityHomeBinding).pager.setCurrentItem(lastPage, false)
        (binding as ActivityHomeBinding).imageButton.setOnClickListener(this)
        (binding as ActivityHomeBinding).imageView4.setOnClickListener(this)
        (binding as ActivityHomeBinding).imageView5.setOnClickListener(this)
        (binding as ActivityHomeBinding).imageView2.setOnClickListener(this)
        (binding as ActivityHomeBinding).imageView1.setOnClickListener(this)
        (binding as ActivityHomeBinding).imageView3.setOnClickListener(this)
        (binding as ActivityHomeBinding).fab.setOnClickListener(this)
        adsProvider!!.loadAd(2, HomeAdListener(1))
    }

    /**
     * The first three icons switch pages: imageView5 goes to 0, imageView1 to 1 and imageView2 to
     * 2. A null view or an unlisted id does nothing.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            val id = v.id
            if (id == R.id.imageView5) {
                (binding as ActivityHomeBinding).pager.setCurrentItem(0)
            } else if (id == R.id.imageView1) {
                (binding as ActivityHomeBinding).pager.setCurrentItem(1)
            } else if (id == R.id.imageView2) {
                (binding as ActivityHomeBinding).pager.setCurrentItem(2)
            } else if (id == R.id.imageButton) {
                startActivity(Intent(this, AboutActivity::class.java))
            } else if (id == R.id.fab) {
                cameraPermission?.request()
            } else if (id == R.id.imageView3) {
                // Both activities are launched through activityLauncher, so their results go to
                // HomeResultCallback(this, 1).
                activityLauncher.launch(Intent(this, FileCatActivity::class.java))
            } else if (id == R.id.imageView4) {
                activityLauncher.launch(Intent(this, SearchFileActivity::class.java))
            }
        }

    }


    /**
     * The page is saved before super.onStop. apply writes in the background, and initData reads
     * the value back with 0 as its default.
     */
    override fun onStop() {
        val holder = MessageHolder.getInstance()
        val currentItem = (binding as ActivityHomeBinding).pager.currentItem
        (holder.preferences as SharedPreferences).edit().putInt(
            "KEY_LAST_PAGE_INDEX", currentItem
        ).apply()
        super.onStop()
    }


    fun openFileInfo(fileInfo: FileInfo) {
        // The intent is built inside the lambda, so openFile runs only when runWithAd invokes it.
        adsProvider!!.runWithAd(this, { startActivity(openFile(fileInfo)) })
    }


    /**
     * Selects only the child whose index equals i. For example, i = 2 with four children gives
     * false, false, true, false; an out-of-range i clears them all.
     */
    fun selectTab(i: Int) {
        val linearLayout = (binding as ActivityHomeBinding).container
        for (index: Int in 0 until linearLayout.childCount) {
            linearLayout.getChildAt(index).isSelected =
                index == i
        }
    }

    /**
     * Only fragments already in the cache that implement HomeCallbacks are notified; pages not
     * created yet miss the call.
     */
    fun notifyPermissionUpdate() {
        Log.d("HomeActivity", "notifyPermissionUpdate: ")
        val fragmentManager = pagerAdapter
        if (fragmentManager != null) {
            val fragmentList = fragmentManager.fragmentCache
            if (fragmentList != null) {
                for (entry in fragmentList.entries) {
                    val fragment = entry.value
                    if(fragment is HomeCallbacks) {
                        fragment.onPermissionUpdate()
                    }
                }
            }
        }
    }

    /**
     * When z is true, the current page is skipped; when false, every cached page retries. Example:
     * current item 1, cache keys 0, 1 and 2, z true, so onRetry runs on pages 0 and 2.
     */
    fun refreshOtherPages(z: Boolean) {
        pagerAdapter?.let { adapter ->
            val fragmentCache = adapter.fragmentCache
            if (fragmentCache != null) {
                for ((key, fragment) in fragmentCache) {
                    val pageNumber: Int = key
                    if (fragment is HomeCallbacks) {
                        if (!z || pageNumber != (binding as ActivityHomeBinding).pager.currentItem) {
                            fragment.onRetry()
                        }
                    }
                }
            }
        }

    }


    public fun handleIntent(intent: Intent) {
        adsProvider!!.runWithAd(this, { startActivity(intent) })
    }


    /**
     * On Android R and later, opens the per-app all-files settings screen. If that launch throws,
     * it falls back to the general all-files screen. On older versions it requests
     * storagePermission, which throws if initData has not run.
     */
    fun requestAllFilesAccess() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            try {
                val uri = Uri.parse("package:$packageName")
                allFilesAccessLauncher.launch(
                    Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        uri
                    )
                )
            } catch (ex: Exception) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                allFilesAccessLauncher.launch(intent)
            }
        } else {
            storagePermission!!.request()
        }
    }

    /** The file tags changed: the other pages reload ([skipCurrent] leaves the current one). */
    fun onFilesChanged(skipCurrent: Boolean) = refreshOtherPages(skipCurrent)

    companion object {
        const val defaultIndex = 0
    }
}
