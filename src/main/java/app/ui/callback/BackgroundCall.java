/*
 * A Callable that runs one of many unrelated background jobs. The job is picked by the kind code
 * set at construction, and the shared target object is cast to whatever that job needs. Kinds 1 to
 * 4 wrap a held value. Kind 5 opens a resumable network stream with status and ETag checks. Kind 8
 * trims, and may rebuild, a journal cache under its lock. Kind 9 runs a background task at lowered
 * priority and posts its result whether it succeeds or fails. A target of the wrong type for its
 * kind throws ClassCastException.
 */
package app.ui.callback;

import holder.BaseFileHolder;

import gms.PayloadHolder;

import tasks.FutureResults;
import tasks.PendingValue;

import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;

import androidx.core.os.OperationCanceledException;

import results.ResultHolder;

import com.google.android.gms.internal.ads.X4_2;
import com.google.android.gms.internal.ads.Y4_2;
import com.google.android.gms.internal.measurement.m2_2;
import com.google.firebase.storage.g_2;
import com.google.firebase.storage.q_2;

import measurement.ClientEnvironment;
import measurement.ComponentChecks;
import measurement.MeasurementHost;
import measurement.MeasurementService;
import measurement.TextEditorFragment;
import measurement.WorkerComponent;

import adload.AdRegistry;
import adload.ChannelSettings;

import asynctask.BackgroundTask;

import cache.JournalCache;

import app.adapter.CallbackAdapter;

import channel.ChannelId;

import core.AppHandle;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import network.StreamRequest;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import signals.ViewSignalSource;

import templates.TemplateFetcher;
import templates.TemplateLoadTask;

import wrapper.ValueWrapper;

public final class BackgroundCall implements Callable {

    /**
     * Selects the branch of call(); any value outside 0 to 12 reaches the default branch, which
     * treats target as a ViewSignalSource.
     */
    public final int kind;

    /**
     * Kind 6 leaves target null, so call() throws unless target is assigned first.
     */
    public BackgroundCall() {
        this.kind = 6;
    }

    public BackgroundCall(MeasurementService context, TextEditorFragment request, String cacheKey) {
        this.kind = 7;
        this.target = context;
    }

    public BackgroundCall(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object target;

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0: {
                JsReplyProxyBoundaryInterface cached = (JsReplyProxyBoundaryInterface) target;
                JsReplyProxy entry = new JsReplyProxy();
                entry.boundaryInterface = cached;
                return entry;
            }
            case 1:
                return ValueWrapper.INSTANCE.wrap(((BaseFileHolder) target).value);
            case 2: {
                PayloadHolder redirect = (PayloadHolder) target;
                return ValueWrapper.INSTANCE.wrap(redirect.payload);
            }
            case 3:
                return ValueWrapper.INSTANCE.wrap(((PendingValue) target).value);
            case 4:
                return ValueWrapper.INSTANCE.wrap(((ResultHolder) target).result);
            case 5: {
                q_2 task = (q_2) this.target;
                // Clears a flag on task.m and cancels any earlier request, so the old connection
                // is dropped before a new one starts.
                task.m.b = false;
                StreamRequest previous = task.s;
                if (previous != null) {
                    previous.cancel();
                }
                Object sharedConfig = StreamRequest.sharedConfig;
                g_2 reference = task.l;
                Uri uri = reference.a;
                CallbackAdapter adapter = new CallbackAdapter(uri);
                AppHandle app = task.l.b.a;
                long offset = task.p;
                // The new request resumes from byte offset task.p and is kept in task.s, so a
                // later call can cancel it.
                StreamRequest networkRequest = task.s = new StreamRequest(adapter, app, offset);
                task.m.a(networkRequest);
                task.o = task.s.responseCode;
                Exception error = task.s.error;
                // An earlier error in task.n is kept when the new request reports none.
                task.n = error == null ? task.n : error;
                int code = task.o;
                // The stream is returned only for 308 or a 2xx code, with no stored error and
                // task.h equal to 4. For example, 206 with no error passes, while 404, or 308 with
                // an error, throws.
                if (code != 308 && (code < 200 || code >= 300) || (task.n != null || task.h != 4)) {
                    throw new IOException("Could not open resulting stream.");
                }
                String newETag = null;
                Map headers = task.s.headers;
                if (headers != null) {
                    List etag = (List) headers.get("ETag");
                    if (etag != null && etag.size() > 0) {
                        newETag = (String) etag.get(0);
                    }
                }
                // An ETag that differs from the one seen before means the server file changed, so
                // the code is forced to 409 and the stream is refused. An empty ETag, or the first
                // one seen, is accepted.
                if (!TextUtils.isEmpty(newETag)
                    && task.t != null
                    && !task.t.equals(newETag)) {
                    task.o = 409;
                    throw new IOException("The ETag on the server changed.");
                }
                // Stores the latest ETag, possibly null, for comparison on the next resume.
                task.t = newETag;
                StreamRequest current = task.s;
                int contentLength = current.contentLength;
                return current.stream;
            }
            case 6: {
                CallbackAdapter stream = ((MeasurementHost) target).adapter;
                return new m2_2(stream);
            }
            case 7: {
                MeasurementService client = ((MeasurementService) target);
                // After these checks, case 7 always ends in IllegalStateException and never
                // returns a value.
                client.host.ensureInitialized();
                WorkerComponent connectionNotifier = client.host.scheduler;
                ComponentChecks.verify(connectionNotifier);
                connectionNotifier.checkReady();
                ((ClientEnvironment) connectionNotifier.owner).getClass();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 8: {
                // Locking on the cache keeps trimming and rebuilding apart from other code
                // synchronized on it. Nothing happens once journalWriter is null.
                synchronized (target) {
                    JournalCache cached = ((JournalCache) target);
                    if (cached.journalWriter != null) {
                        cached.trimToSize();
                        // After a rebuild the redundant-operation count returns to 0, so the
                        // rebuild check starts fresh.
                        if (((JournalCache) target).journalRebuildRequired()) {
                            ((JournalCache) target).rebuildJournal();
                            ((JournalCache) target).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            }
            case 9: {
                BackgroundTask task = ((BackgroundTask) target);
                AtomicBoolean startedMarker = task.taskInvoked;
                AtomicBoolean cancelledMarker = task.cancelled;
                // Marks the task as invoked before any work runs, even if that work later fails.
                startedMarker.set(true);
                Object result = null;
                try {
                    // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND.
                    android.os.Process.setThreadPriority(10);
                    try {
                        result = task.loadTask.runInBackground();
                    } catch (OperationCanceledException e) {
                        // A cancellation that was requested is swallowed, and a null result is
                        // posted. An unrequested one is rethrown as a failure.
                        if (!cancelledMarker.get()) {
                            throw e;
                        }
                    }
                    Binder.flushPendingCommands();
                } catch (Throwable e) {
                    try {
                        cancelledMarker.set(true);
                        throw e;
                    } finally {
                        task.postResult(result);
                    }
                }
                task.postResult(result);
                return result;
            }
            case 10: {
                ChannelSettings entry = (ChannelSettings) target;
                String cacheKey = entry.config.key;
                ChannelId callback = new ChannelId(cacheKey);
                X4_2 channelHostProvider = X4_2.u(entry.context, callback);
                Y4_2 task = new Y4_2(channelHostProvider);
                return task;
            }
            // Runs the Runnable on this thread and returns a future already completed with null.
            case 11:
                ((Runnable) target).run();
                return FutureResults.completed(null);
            case 12: {
                TemplateLoadTask loadTask = TemplateFetcher.defaultTask;
                TemplateFetcher fetcher = AdRegistry.current.templateFetcher;
                return TemplateFetcher.fetch((Uri) target);
            }
            default:
                return ((ViewSignalSource) target).getViewSignals();
        }
    }
}
