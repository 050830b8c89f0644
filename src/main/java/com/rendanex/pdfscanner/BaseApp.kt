/*
 * Sets up process-wide services when the application starts, and releases part of them when it
 * terminates. initComponents initializes OtherFactory, the Sugar database, a shared MessageHolder,
 * remote config, an ads provider, OpenCV and a process lifecycle observer, in that order. The
 * MessageHolder and the AdsProvider are kept in static holders so that other code can reach them.
 * clean closes the database, detaches the ads provider's callbacks and pending timeout, clears
 * AppHolder.adsProvider and releases OtherFactory.
 */
package com.rendanex.pdfscanner

import handlers.ForegroundObserver
import handlers.ListenerWrapper
import handlers.StickerPredicate
import ads.AdsProvider
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import util.AppHolder
import com.orm.SugarContext
import com.rendanex.ad.other.OtherFactory
import config.RemoteConfig
import events.FlipIconEvent
import prefs.MessageHolder

open class BaseApp : Application() {
    override fun onCreate() {
        super.onCreate()
        initComponents()
    }

    override fun onTerminate() {
        super.onTerminate()
        clean()
    }

    private fun initComponents() {
        OtherFactory.init(this)

        // The shared database (Sugar ORM, tables from the model package named in the manifest).
        SugarContext.init(this)

        // A holder that already exists in the process is kept; otherwise one is built on the
        // "session" preferences, where mode 0 is private mode.
        if (MessageHolder.instance == null) {
            val holder = MessageHolder(1, false)
            holder.preferences = getSharedPreferences("session", 0)
            MessageHolder.instance = holder
        }

        // Remote config: 4 s fetch timeout, 24 h minimum fetch interval
        val remoteConfig = RemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(RemoteConfig.Settings(4L, 86400L))
        // Activation is requested before the fetch below, and each call gets its own listener
        // wrapper, tagged 0 and 1.
        remoteConfig.activate().addOnCompleteListener(ListenerWrapper(0, StickerPredicate(0)))

        // Fetch and activate the remote values
        val fetchAndActivate = remoteConfig.fetchAndActivate()
        fetchAndActivate.addOnCompleteListener(ListenerWrapper(1, StickerPredicate(1)))

        val iconEvent = FlipIconEvent(1)
        val adsProvider = AdsProvider(this, iconEvent, 0)
        // The provider is published already disabled, and nothing in this method turns it on.
        adsProvider.enabled = false
        AppHolder.adsProvider = adsProvider

        org.opencv.android.OpenCVLoader.initLocal()
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver())
    }

    private fun clean() {
        // Closes the shared database.
        SugarContext.terminate()

        val provider = AppHolder.adsProvider
        if (provider != null) {
            // Errors while detaching are swallowed, so the reference is still nulled and
            // OtherFactory still released.
            try {
                provider.callbacks.clear()
                // The pending timeout is removed only when it is flagged as scheduled; a null
                // handler skips the removal.
                if (provider.timeoutScheduled) {
                    provider.handler?.removeCallbacks(provider.timeoutRunnable)
                }
            } catch (e: Exception) {
            }
        }
        AppHolder.adsProvider = null
        OtherFactory.release()
    }
}
