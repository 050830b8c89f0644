package com.rendanex.base

import app.dispatch.DispatchTask
import app.adview.AdBannerView
import app.adview.AdScreen
import app.ads.StateHolder
import app.ads.ViewBinderHolder
import app.util.AdProviderHolder
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.WelcomeActivity
import com.rendanex.pdfscanner.databinding.DialogProgressBinding
import com.rendanex.pdfscanner.model.FileInfo
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity
import com.rendanex.pdfscanner.ui.viewer.office.OfficeViewerActivity
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Subclasses must assign binding in initViews(); onCreate() reads it right after that call, and a
 * lateinit binding that is still unset throws there.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), FragmentHost, AdScreen {
  private val TAG = "BaseActivity"

  lateinit var binding: VB // holds a reference to the view binding object
  private var isResumed = false
  var loadingDialog: LoadingDialog? = null
  var consentManager: ViewBinderHolder? = null
  private var bannerFutures: HashMap<String, WeakReference<Future<*>>>? = null
  var adsProvider: StateHolder? = null

  /**
   * Final, so back handling always goes through the back dispatcher and subclasses cannot intercept it here.
   */
  final override fun onBackPressed() {
    Log.d(TAG, "onBackPressed: ")
    onBackPressedDispatcher.onBackPressed()
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    // Edge-to-edge system bars, using the implementation for the running Android version
    enableEdgeToEdge()

    // The edge-to-edge setup above runs before super.onCreate().
    super.onCreate(savedInstanceState)

    requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    // Double-checked locking: the instance is read again inside the lock, so two activities
    // created at once still share one ViewBinderHolder, built with whichever activity got there
    // first.
    var consent = ViewBinderHolder.instance
    if (consent == null) {
      synchronized(ViewBinderHolder.lock) {
        consent = ViewBinderHolder.instance
        if (consent == null) {
          consent = ViewBinderHolder(this)
          ViewBinderHolder.instance = consent
        }
      }
    }
    consentManager = consent

    // Throws if AdProviderHolder.provider has not been set before the first activity is created.
    val provider = AdProviderHolder.provider!!
    adsProvider = provider
    Log.d("BaseAdProvider", "onAtvCreate")
    // The handler is created once, on the main looper, and reused by every later activity.
    if (provider.handler == null) {
      provider.handler = Handler(mainLooper)
    }

    // Runs before initViews(), so an override must not touch binding.
    checkAdConsent()
    initViews()

    setContentView(binding.root)
    ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsHandler(this))

    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

    // Created only after initViews(). showLoading() and dismissLoading() dereference it with !!,
    // so calling them before this line throws.
    loadingDialog = LoadingDialog(this, 2131951626)
    bannerFutures = HashMap()
    onBackPressedDispatcher.addCallback(this, ListenerHolder(0, this))
    // Last step, so binding, the loading dialog and the banner task map all exist when subclasses set
    // up views.
    initData()
  }

  final override fun shareApp() {
    try {
      val sharingIntent = Intent(Intent.ACTION_SEND)
      sharingIntent.type = "text/plain"

      sharingIntent.putExtra(
        Intent.EXTRA_TEXT,
        "http://play.google.com/store/apps/details?id=" + packageName
      )

      startActivity(Intent.createChooser(sharingIntent, getString(2131886572)))
    } catch (e: ActivityNotFoundException) {
      Toast.makeText(this@BaseActivity, e.message, Toast.LENGTH_SHORT).show()
    }
  }

  final override fun openPermissionSettings() {
    Log.d(TAG, "openPermissionSetting: ")
    Toast.makeText(this@BaseActivity, 2131886380, Toast.LENGTH_SHORT).show()
    val i = Intent()
    i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    val uri: Uri = Uri.fromParts("package", packageName, null)
    i.data = uri
    startActivity(i)
  }

  /**
   * The caller starts the returned intent. Type 1 and any unlisted type, such as 5, open the PDF
   * viewer; 2, 3, 4 and 6 open the office viewer; 7 opens the screenshot editor.
   */
  final override fun openFile(file: FileInfo): Intent {
    val intent = when (file.fileType) {
      1 -> Intent(this, PDFViewerActivity::class.java)
      2, 3, 4, 6 -> Intent(this, OfficeViewerActivity::class.java)
      7 -> Intent(this, ScreenshotEditorActivity::class.java)
      else -> Intent(this, PDFViewerActivity::class.java)
    }
    intent.putExtra("arg_path", file.path)
    return intent
  }

  override fun canShowAds(): Boolean {
    // An is-check, so subclasses of WelcomeActivity also show no ads.
    return this !is WelcomeActivity
  }

  open fun applyInsets(
    navBarInsets: Insets,
    statusInsets: Insets
  ) {
    // Left and right padding are kept; the top comes from the status bar insets and the bottom
    // from the navigation bar insets.
    binding.root.setPadding(
      binding.root.paddingLeft,
      statusInsets.top,
      binding.root.paddingRight,
      navBarInsets.bottom
    )
  }

  abstract fun initViews()

  abstract fun initData()

  /**
   * The back handler: true when the screen has handled back itself, false to finish.
   */
  open fun isAdEnabled(): Boolean {
    return false
  }

  open fun checkAdConsent() {
    Log.d(TAG, "checkAdConsentOnThisSession isReady?= ${consentManager?.consentInfo?.isReady()}")
    // Consent is gathered first if it is not ready yet; otherwise ads are initialized straight
    // away.
    if (!consentManager!!.consentInfo.isReady()) {
      consentManager!!.gatherConsent(this, WindowInsetsHandler(this))
    } else {
      adsProvider!!.initializeAds(StateUpdater(this, 0))
    }
  }

  fun loadBanners() {
    val bannerIds = intArrayOf(R.id.banner, R.id.native_banner)
    // Layouts may omit either banner; a view that does carry one of these ids must be an
    // AdBannerView, or the cast throws.
    for (bannerId in bannerIds) {
      val adBanner = findViewById<View>(bannerId)
      if (adBanner != null) {
        (adBanner as AdBannerView).loadAd(adsProvider!!.bannerConfig)
      }
    }
  }

  fun showLoading(message: String) {
    // Skipped when already showing or when the activity is finishing. Show errors are logged and
    // swallowed.
    if (!loadingDialog!!.isShowing && !this@BaseActivity.isFinishing) {
      try {
        loadingDialog!!.show()
        loadingDialog?.let { dialog ->
          val dialogBinding = dialog.binding as DialogProgressBinding
          // An empty message hides the message line and leaves only the progress indicator.
          dialogBinding.messageView.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
          (dialog.binding as DialogProgressBinding).messageView.text = message
        }
      } catch (e: Exception) {
        Log.e(TAG, "showLoading: $e")
      }
    }
  }

  override fun dismissLoading() {
    if (loadingDialog!!.isShowing) {
      try {
        loadingDialog!!.dismiss()
      } catch (e: Exception) {
        Log.e(TAG, "dismissLoading: $e")
      }
    }
  }

  override fun showDefaultLoading() {
    showLoading(getString(2131886390))
  }

  override fun hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
  }

  override fun showKeyboard(focusView: View) {
    focusView.requestFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
  }

  final override fun openPrivacyPolicy() {
    try {
      val browserIntent =
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse("https://privacy-policy.example/")
        )
      startActivity(browserIntent)
    } catch (e: Exception) {
      Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
    }
  }

  final override fun loadAdAsync(id: String, callback: AsyncCallback?) {
    val adScopeHandler = Handler(Looper.getMainLooper())
    if (bannerFutures == null) bannerFutures = HashMap()

    // Only one task per id at a time: later calls are ignored until the running one has finished
    // (releaseTask) or destroyAdsBanner() clears the map.
    if (bannerFutures!!.containsKey(id)) {
      return
    }

    // Each call creates its own single-thread executor.
    val executorService = Executors.newSingleThreadExecutor()
    val bannerTask = executorService.submit(DispatchTask(0, callback, adScopeHandler, this, id))
    // The executor's thread ends once the submitted task has finished.
    executorService.shutdown()

    // Held weakly, so the map does not keep the task alive; a collected entry is simply skipped on
    // cancel.
    bannerFutures!![id] = WeakReference(bannerTask)
  }

  /** Frees [id] once its task has delivered, so the same id can run again. */
  fun releaseTask(id: String?) {
    bannerFutures?.remove(id)
  }

  private fun destroyAdsBanner() {
    Log.d(TAG, "destroyAdsBanner: ")
    val adBannerIds = intArrayOf(R.id.banner, R.id.native_banner)
    for (adBannerId in adBannerIds) {
      val view: View? = findViewById(adBannerId)
      if (view != null) {
        Log.d(TAG, "destroyAdsBanner>>$view")
        val adBanner = view as AdBannerView
        adBanner.destroy()
      } else Log.d(TAG, "destroyAdsBanner not found banner id >> $adBannerId")
    }

    // Unfinished tasks are cancelled with interruption, and the map is cleared so the ids can load
    // again.
    if (bannerFutures != null) {
      for ((_, value) in bannerFutures!!.entries) {
        value.get()?.apply {
          if (!isDone) cancel(true)
        }
      }
      bannerFutures!!.clear()
    }
  }

  override fun onDestroy() {
    // Banners are destroyed before super.onDestroy().
    destroyAdsBanner()
    super.onDestroy()
    Log.d(TAG, "onDestroy")
    val provider = adsProvider!!
    Log.d("BaseAdProvider", "onAtvDestroy")
    // Clearing currentActivity stops the shared provider from referring to this destroyed
    // activity.
    provider.currentActivity = null
  }

  final override fun onResume() {
    super.onResume()
    // Runs 200 ms later on the main thread, without checking whether the activity has paused
    // since.
    Handler(mainLooper).postDelayed({
      adsProvider!!.onAtvResume()
    }, 200)
  }

  override fun onPause() {
    super.onPause()
    if (adsProvider != null) Log.d("BaseAdProvider", "onPause")
  }

  // this event is triggered after onResume(), but applies to any information being restored
  final override fun onPostResume() {
    super.onPostResume()
    isResumed = true
  }
}
