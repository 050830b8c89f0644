/*
 * Runs on-device text recognition through a TextDetector and reports each call's outcome and
 * latency. recognize times the detect call and passes an ErrorCode to logLatency on both success
 * and failure. logLatency logs a per-call event through the MetricLogger and queues a second event
 * with first-run and script details on the background executor. It also sends a throttled timing
 * record through a TelemetryLogger. The static firstRun flag is shared by all instances: close
 * sets it and a successful recognition clears it.
 */
package app.vision;

import common.InvocationRecord;
import common.TextFocusListener;

import app.reading.BaseReadingProvider;

import app.ui.callback.UiCallbackHandler;

import runtime.BackgroundExecutor;
import runtime.SharedContext;

import telemetry.LogTimeUpdater;
import telemetry.TelemetryLogger;

import android.content.Context;
import android.os.SystemClock;

import app.set.ErrorCode;
import app.set.Event;
import app.set.EventBuilder;
import app.set.EventType;
import app.set.LogTask;
import app.set.MetricLogger;
import app.set.ScriptOptions;
import app.set.ScriptType;

import com.google.mlkit.common.MlKitException;

import image.VisionImage;

import options.RecognizerOptions;

import text.TextResult;

import util.TaskQueue;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class TextRecognizerImpl extends BaseReadingProvider {
    public final TextDetector detector;

    public final RecognizerOptions options;

    public final MetricLogger metricLogger;

    public final TelemetryLogger latencyReporter;

    /**
     * Static, so one flag is shared by every instance and reflects recognitions across all of
     * them.
     */
    public static boolean firstRun = true;

    /**
     * One TaskQueue built with 1 is shared as the taskQueue of every instance.
     */
    public static final TaskQueue defaultValue = new TaskQueue(1);

    public TextRecognizerImpl(
            MetricLogger metricLogger, TextDetector detector, RecognizerOptions options) {
        super();
        // These inherited fields start at a count of zero and not closed.
        refCount = new AtomicInteger(0);
        closed = new AtomicBoolean(false);
        taskQueue = defaultValue;
        this.metricLogger = metricLogger;
        this.detector = detector;
        Context context = SharedContext.getInstance().getApplicationContext();
        this.latencyReporter = new TelemetryLogger(context, 1);
        this.options = options;
    }

    @Override
    public final synchronized void release() {
        // Synchronized like recognize, so the detector is never started or stopped in the middle
        // of a detect call on this instance.
        this.detector.start();
    }

    @Override
    public final synchronized void close() {
        // After this, the next recognition on any instance is logged as a first run.
        TextRecognizerImpl.firstRun = true;
        this.detector.stop();
    }

    @Override
    public final synchronized Object recognize(VisionImage inputImage) throws MlKitException {
        TextResult textResult;
        long startTime = SystemClock.elapsedRealtime();
        try {
            textResult = detector.detect(inputImage);
            logLatency(ErrorCode.NO_ERROR, startTime, inputImage);
            // Cleared only after logLatency, so the first successful call after close still logs
            // firstRun as true.
            TextRecognizerImpl.firstRun = false;
            return textResult;
        } catch (MlKitException e) {
            // Exception code 14 maps to MODEL_NOT_DOWNLOADED and any other code to UNKNOWN_ERROR.
            // The failure is logged before the same exception is rethrown.
            logLatency(e.a == 14 ? ErrorCode.MODEL_NOT_DOWNLOADED : ErrorCode.UNKNOWN_ERROR, startTime, inputImage);
            throw e;
        }
    }

    public final void logLatency(
            ErrorCode errorCode, long startTime, VisionImage inputImage) {
        // elapsedRealtime is monotonic, so wall-clock changes during detection do not skew the
        // latency.
        long latencyMs = SystemClock.elapsedRealtime() - startTime;

        DetectEventSupplier onDeviceTextDetectTask = new DetectEventSupplier(this, latencyMs, errorCode, inputImage);
        // The first event goes straight to the MetricLogger through a DetectEventSupplier carrying
        // latency, error code and image.
        metricLogger.log(onDeviceTextDetectTask, EventType.ON_DEVICE_TEXT_DETECT);

        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.errorCode = errorCode;
        eventBuilder.firstRun = Boolean.valueOf(TextRecognizerImpl.firstRun);
        UiCallbackHandler typeBuilder = new UiCallbackHandler(27);
        // getClass() only throws if options is null. The script type is LATIN whatever the options
        // hold.
        options.getClass();
        typeBuilder.scriptType = ScriptType.LATIN;
        ScriptOptions eventType = new ScriptOptions(typeBuilder);
        eventBuilder.scriptOptions = eventType;
        Event event = new Event(eventBuilder);
        LogCallback callback = new LogCallback(0, this);

        BackgroundExecutor dynamicFeature = BackgroundExecutor.INSTANCE;
        LogTask loggedTask = new LogTask(metricLogger, event, latencyMs, callback);

        // The second event is logged on the shared background executor rather than the calling
        // thread.
        dynamicFeature.execute(loggedTask);

        long endTimeMs = System.currentTimeMillis();
        // The wall-clock start is derived from latency. For example, an end of 10000 ms with a
        // latency of 250 ms gives a start of 9750 ms.
        long startTimeMs = endTimeMs - latencyMs;
        TelemetryLogger latencyReporter = this.latencyReporter;
        // The module identifier sent depends only on whether the options report a bundled model.
        int dfName = options.isBundled() ? 24317 : 24306;
        // Holding the reporter's lock makes the time check and the send one step for every thread
        // using this reporter.
        synchronized (latencyReporter) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Telemetry is sent at most once every 30 minutes.
            if (latencyReporter.lastLogTime.get() == -1
                    || elapsedRealtime - latencyReporter.lastLogTime.get() > TimeUnit.MINUTES.toMillis(30)) {
                // The record carries the error's numeric code and the derived wall-clock start and
                // end times.
                int i = errorCode.code;
                InvocationRecord dynamiteModuleInfo =
                        new InvocationRecord(
                                dfName,
                                i,
                                0,
                                startTimeMs,
                                endTimeMs,
                                null,
                                null,
                                0,
                                -1);

                TextFocusListener perfLatency = new TextFocusListener(
                        0, Arrays.asList(dynamiteModuleInfo));
                // LogTimeUpdater receives the reporter and the elapsedRealtime value read for the
                // check above.
                latencyReporter.client
                        .log(perfLatency)
                        .addListener(
                                new LogTimeUpdater(
                                        latencyReporter, elapsedRealtime, 1));
            }
        }
    }
}
