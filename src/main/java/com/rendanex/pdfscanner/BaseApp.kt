package com.rendanex.pdfscanner

import handlers.ForegroundObserver
import handlers.ListenerWrapper
import handlers.StickerPredicate
import ads.AdsProvider
import android.app.Application
import android.database.sqlite.SQLiteClosable
import androidx.lifecycle.F_2
import util.AppHolder
import util.TaskRunner
import fetch.FetchTask
import database.DatabaseHelper
import com.google.android.gms.internal.ads.v_2
import com.google.android.gms.internal.measurement.J1_2
import com.rendanex.ad.other.OtherFactory
import concurrent.DirectExecutor
import concurrent.ResultContinuation
import config.ActivateContinuation
import config.ConfigSettingsCall
import config.RemoteConfig
import events.FlipIconEvent
import prefs.MessageHolder
import remote.RemoteConfigSettings
import java.util.Collections
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.Executor

class BaseApp : Application() {
    override fun onCreate() {
        super.onCreate()
        initComponents()
    }

    override fun onTerminate() {
        super.onTerminate()
        clean()
    }

    /**
     * Order matters: OtherFactory is set up first, then the shared database manager, then the
     * session preferences, remote config and ads.
     */
    private fun initComponents() {
        OtherFactory.init(this)

        val dbManager = J1_2(26, false)
        dbManager.b = DatabaseHelper(this)
        // A synchronized WeakHashMap lets several threads use it and never keeps its keys alive.
        dbManager.c = Collections.synchronizedMap(WeakHashMap())
        J1_2.n = dbManager

        // The holder is created only once; a later call keeps the existing instance and its
        // preferences.
        if (MessageHolder.instance == null) {
            val holder = MessageHolder(1, false)
            // Mode 0 is private: only this app can read the "session" preferences.
            holder.preferences = getSharedPreferences("session", 0)
            MessageHolder.instance = holder
        }

        // Remote config: 4 s fetch timeout, 24 h minimum fetch interval
        val remoteConfig = RemoteConfig.getInstance()
        val builder = v_2(0)
        builder.a = 60L
        val defaultInterval = RemoteConfigSettings.DEFAULT_MINIMUM_FETCH_INTERVAL
        builder.b = 86400L
        builder.a = 4L
        val settings = v_2(0)
        settings.a = builder.a
        settings.b = builder.b
        val settingsCall = ConfigSettingsCall(0, remoteConfig, settings)
        val executor: Executor = remoteConfig.executor
        TaskRunner.call(executor, settingsCall)
        remoteConfig.activate().addOnCompleteListener(ListenerWrapper(0, StickerPredicate(0)))

        // Fetch and activate the remote values
        val fetchSettings = remoteConfig.fetchSettings
        // Falls back to the default interval when no value has been stored yet.
        val minimumFetchInterval =
            fetchSettings.metadata.preferences.getLong("minimum_fetch_interval_in_seconds", defaultInterval)
        // Copies the custom headers first, so adding the fetch-type header leaves the shared map
        // unchanged.
        val headers = HashMap(fetchSettings.customHeaders)
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1")
        val cachedTask = fetchSettings.configCache.get()
        val fetchTask = FetchTask(fetchSettings, minimumFetchInterval, headers)
        // Runs the cached-config task, then fetches on the fetch executor, then activates. Each
        // onSuccessTask step is skipped if an earlier step failed.
        val fetchAndActivate = cachedTask.continueWithTask(fetchSettings.executor, fetchTask)
            .onSuccessTask(DirectExecutor.INSTANCE, ResultContinuation(7))
            .onSuccessTask(executor, ActivateContinuation(remoteConfig))
        // This listener runs whether the chain succeeded or failed.
        fetchAndActivate.addOnCompleteListener(ListenerWrapper(1, StickerPredicate(1)))

        val iconEvent = FlipIconEvent(1)
        val adsProvider = AdsProvider(this, iconEvent, 0)
        // The provider is stored disabled; clean() clears it and sets it back to null.
        adsProvider.enabled = false
        AppHolder.adsProvider = adsProvider

        org.opencv.android.a_2.a()
        F_2.E.r.a(ForegroundObserver())
    }

    private fun clean() {
        val dbManager = J1_2.n
        if (dbManager != null) {
            val helper = dbManager.b as DatabaseHelper?
            if (helper != null) {
                // The database is read or opened under the helper's lock, so two threads cannot
                // open it at once.
                val database: SQLiteClosable = synchronized(helper) {
                    if (helper.database == null) {
                        helper.database = helper.writableDatabase
                    }
                    helper.database!!
                }
                database.close()
            }
        }

        val provider = AppHolder.adsProvider
        if (provider != null) {
            try {
                provider.callbacks.clear()
                // The timeout callback is removed only when one was scheduled.
                if (provider.timeoutScheduled) {
                    provider.handler?.removeCallbacks(provider.timeoutRunnable)
                }
            } catch (e: Exception) {
            }
        }
        // Cleared even when the cleanup above threw.
        AppHolder.adsProvider = null
        OtherFactory.release()
    }
}
