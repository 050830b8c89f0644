/*
 * Runs the welcome screen, which sends the user either through the guide or through an ad and then
 * on to HomeActivity. initData registers the guide launcher and fetches OtherFactory data. On the
 * first open it stores the rate-prompt start time, then activates remote config and loads the
 * consent form. startAnimation launches GuideActivity while "guide.done" is unset, and otherwise
 * plays a one-second animator. startLoading arms an 8 s timeout and asks the ads provider to show
 * an ad. cancelTimeOut removes that timeout, onDestroy calls it, and gotoMain opens the home
 * screen and finishes this one.
 */
package com.rendanex.pdfscanner

import handlers.AnimationEndListener
import handlers.ConsentCallback
import handlers.ConsentStateCallback
import handlers.ListenerWrapper
import handlers.ResultCallback
import handlers.StickerPredicate
import app.dispatch.DispatchTask
import app.ui.callback.UiCallbackHandler
import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.util.Log
import android.view.View
import com.rendanex.ad.other.OtherFactory
import com.rendanex.base.BaseActivity
import com.rendanex.pdfscanner.databinding.ActivityWelcomeBinding
import com.rendanex.pdfscanner.ui.guide.GuideActivity
import com.rendanex.pdfscanner.ui.home.HomeActivity
import config.RemoteConfig
import androidx.activity.result.ActivityResultLauncher
import contracts.ResultContract
import prefs.MessageHolder
import kotlin.math.max

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {
    companion object {
        /**
         * Takes the activity explicitly; when the guide is not done it launches the guide and
         * returns without animating.
         */
        fun startAnimation(activity: WelcomeActivity) {
            val binding = activity.binding as ActivityWelcomeBinding
            binding.welcomeText.visibility = View.INVISIBLE
            if (!(MessageHolder.get().preferences as SharedPreferences).getBoolean("guide.done", false)) {
                // The launcher normally comes from initData; registering again happens only when
                // it was cleared.
                if (activity.guideLauncher == null) {
                    activity.guideLauncher =
                        activity.registerForActivityResult(ResultContract(3), ConsentCallback(activity))
                }
                activity.guideLauncher?.launch(
                    Intent(
                        activity,
                        GuideActivity::class.java
                    )
                )
                return
            }

            Log.d("WelcomeActivity", "startAnimation: ")
            val animation = ValueAnimator.ofInt(0, 100)
            val duration = 1000L
            // max keeps the duration at 1000 ms or more; with duration 1000 the animator runs
            // exactly 1000 ms.
            animation.duration = max(duration, 1000L)
            animation.addListener(AnimationEndListener(activity, 0))
            animation.start()
        }
    }

    var guideLauncher: ActivityResultLauncher<Intent>? = null

    override fun initViews() {
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        guideLauncher = registerForActivityResult(ResultContract(3), ConsentCallback(this))
        OtherFactory.instance().fetchOtherData(StickerPredicate(2))
        // "first.open" defaults to true and is set to false right away, so this block runs only
        // until that flag is stored.
        if ((MessageHolder.get().preferences as SharedPreferences).getBoolean("first.open", true)) {
            (MessageHolder.get().preferences as SharedPreferences).edit().putBoolean("first.open", false).apply()
            val holder = MessageHolder.get()
            val now = System.currentTimeMillis()
            val preferences = holder.preferences as SharedPreferences
            // The rate prompt timer starts at the first launch only
            if (preferences.getLong("has.ask.rate.at", 0L) == 0L) {
                preferences.edit().putLong("has.ask.rate.at", now).apply()
            }
        }

        RemoteConfig.getInstance().activate()
            .addOnCompleteListener(ListenerWrapper(2, ConsentStateCallback(this, 0)))
        // consentManager must be set by this point; the !! throws if it is null.
        consentManager!!.loadForm(this, ConsentCallback(this))
    }

    /**
     * Set by startLoading and reset by cancelTimeOut, so a non-null value means a timeout may
     * still be pending.
     */
    var timeoutRunnable: DispatchTask? = null
    var timeoutHandler: Handler? = null

    override fun onDestroy() {
        cancelTimeOut()
        guideLauncher = null
        super.onDestroy()
    }

    /**
     * The consent check is reduced to a log here, because consent is handled through loadForm in
     * initData.
     */
    override fun checkAdConsent() {
        Log.d("WelcomeActivity", "checkAdConsentOnThisSession ignore")
    }

    fun cancelTimeOut() {
        Log.d("WelcomeActivity", "cancelTimeOut: ")
        // Removal happens only when a task is set; the reference is cleared afterwards either way.
        timeoutRunnable?.run {
            timeoutHandler?.removeCallbacks(this)
        }
        timeoutRunnable = null
    }

    fun observeAds() {
        adsProvider!!.observeState(this, UiCallbackHandler(1, this))
    }

    fun gotoMain() {
        Log.d("WelcomeActivity", "gotoMain: ")
        startActivity(Intent(this, HomeActivity::class.java))
        // finish takes the welcome screen off the back stack, so Back from home does not return
        // here.
        finish()
    }

    fun startLoading() {
        (binding as ActivityWelcomeBinding).welcomeText.visibility = View.VISIBLE
        // Placement 2 is used while the guide is not done, and 1 after; for example, a first run
        // before the guide picks 2.
        val placement =
            if (!(MessageHolder.get().preferences as SharedPreferences).getBoolean("guide.done", false)) 2 else 1
        timeoutRunnable = DispatchTask(2, this)
        timeoutHandler = Handler(mainLooper)
        // The 8000 ms task is posted before showAd, so it fires unless cancelTimeOut removes it
        // within 8 s.
        timeoutHandler?.postDelayed(timeoutRunnable!!, 8000)
        adsProvider!!.showAd(placement, ResultCallback(this, placement))
    }
}
