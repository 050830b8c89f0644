/*
 * Provides App Check tokens. The constructor sets up a lazily wrapped preferences store named
 * after the app's persistence key and registers lifecycle handling through an AppCheckInitializer.
 * It then starts a DispatchRunnable on the lightweight executor, and the task of that runnable's
 * completion source becomes tokenTask. getToken continues from that startup task on the background
 * executor, so token requests are chained after the setup work.
 */
package app.appcheck;

import app.dispatch2.TaskDispatcher;

import api.ApiResponse;

import appcheck.AppCheckController;

import common.Checks;

import core.AppInstance;

import android.content.Context;

import tasks.Task;
import tasks.TaskCompletion;
import tasks.TaskImpl;

import com.rendanex.base.DispatchRunnable;

import token.TokenProvider;

import appcheck.ZoomIconEvent;

import lazy.LazyValue;

import provider.ProviderHolder;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppCheckTokenManager implements TokenProvider, AppCheckController {

    public final ArrayList tokenListeners;

    public final ArrayList internalListeners;

    public final TaskImpl tokenTask;

    public final ZoomIconEvent limiter;

    public final Executor publisherExecutor;

    public final Executor backgroundExecutor;

    public final Executor lightweightExecutor;

    public final AppCheckStorage storage;

    public final AppCheckInitializer initializer;

    public ApiResponse lastResponse;

    /** The last token received, reused while it stays valid. */
    public ApiResponse cachedToken;

    public AppCheckTokenManager(
            AppInstance firebaseApp,
            ProviderHolder appCheckProviderProvider,
            Executor publisherExecutor,
            Executor backgroundExecutor,
            Executor lightweightExecutor,
            ScheduledExecutorService backgroundScheduledExecutorService) {
        this.tokenListeners = new ArrayList();
        this.internalListeners = new ArrayList();
        Checks.notNull(firebaseApp);
        Checks.notNull(appCheckProviderProvider);
        firebaseApp.ensureActive();
        String persistenceKey = firebaseApp.getPersistenceKey();
        AppCheckStorage appCheckStorage = new AppCheckStorage();
        Context applicationContext = firebaseApp.context;
        Checks.notNull(applicationContext);
        // The key is checked before it becomes part of the preferences file name.
        Checks.notEmpty(persistenceKey);
        // For example, a key of abc gives com.google.firebase.appcheck.store.abc.
        String preferencesName = "com.google.firebase.appcheck.store." + persistenceKey;
        // Type 0 makes the provider open SharedPreferences with mode 0, which is
        // Context.MODE_PRIVATE.
        StorageProvider preferencesProvider = new StorageProvider(applicationContext, preferencesName, 0);
        appCheckStorage.persistence = new LazyValue(preferencesProvider);
        storage = appCheckStorage;
        firebaseApp.ensureActive();
        // This runs before the executor fields and tokenTask are assigned, so anything reached
        // through this object during construction must not read them.
        this.initializer =
                new AppCheckInitializer(
                        applicationContext, this, backgroundExecutor, backgroundScheduledExecutorService);
        this.publisherExecutor = publisherExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.lightweightExecutor = lightweightExecutor;
        TaskCompletion taskCompletionSource = new TaskCompletion();
        lightweightExecutor.execute(
                new DispatchRunnable(6, this, taskCompletionSource));
        // The completion source is handed to the runnable, and its task is kept as the starting
        // point for every getToken call.
        this.tokenTask = taskCompletionSource.task;
        this.limiter = new ZoomIconEvent(13);
    }

    @Override
    public ApiResponse getCachedToken() {
        // Stays null until cachedToken is assigned.
        return cachedToken;
    }

    @Override
    public final Task getToken() {
        // The continuation runs on the background executor, not on the lightweight one used for
        // setup.
        return this.tokenTask.continueWith(
                this.backgroundExecutor, new TaskDispatcher(19, this));
    }
}
