/*
 * Connects the token manager to application lifecycle events. It builds a J1_2 from the manager
 * and the two executors, keeps it as scheduler, and registers an AppStateListener carrying this
 * object, that J1_2 and a ZoomIconEvent with AppStateMonitor.
 */
package app.appcheck;

import lifecycle.AppStateListener;
import lifecycle.AppStateMonitor;

import common.Checks;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.measurement.J1_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import appcheck.ZoomIconEvent;

/**
 * Registers this instance for application state changes.
 */
public final class AppCheckInitializer {

    public final J1_2 scheduler;

    /**
     * Volatile, so a write from one thread is visible to reads on any other.
     */
    public volatile int state;

    public AppCheckInitializer(
            Context applicationContext,
            AppCheckTokenManager appCheckManager,
            Executor backgroundExecutor,
            ScheduledExecutorService backgroundDeamonScheduler) {
        Checks.notNull(applicationContext);
        Checks.notNull(appCheckManager);
        J1_2 refreshManager = new J1_2(appCheckManager, backgroundExecutor, backgroundDeamonScheduler);
        ZoomIconEvent limiter = new ZoomIconEvent(13);
        this.scheduler = refreshManager;
        // The cast throws ClassCastException if the application context is not an Application.
        AppStateMonitor.initialize((Application) applicationContext.getApplicationContext());
        AppStateMonitor.instance.addListener(new AppStateListener(this, refreshManager, limiter));
    }
}
