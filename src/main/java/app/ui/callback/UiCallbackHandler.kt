/*
 * Routes UI, WebView, reflection and analytics callbacks to whatever object is held in `target`,
 * with `kind` choosing the branch wherever several screens share one method (`finishScreen`,
 * `onClick`, `getWrapped`). Every other method casts `target` to the single type it expects, so
 * the instance has to be built with a matching target or the cast throws. `onPostMessage` wraps
 * the raw WebView handlers in typed proxies, decodes the payload and reads a JSON command that
 * starts or finishes a session on a `ScanController`. `registerEventListener` adds a listener to a
 * shared list under a lock, then registers it either on the calling thread or through a posted
 * task.
 */
package app.ui.callback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.GestureDetector
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.ads.b5_2
import com.google.android.gms.internal.ads.kd
import com.google.android.gms.internal.ads.ks
import com.google.android.gms.internal.ads.qB
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.p0_2
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.WelcomeActivity
import com.rendanex.pdfscanner.databinding.FragmentProjectBinding
import com.rendanex.pdfscanner.ui.guide.GuideActivity
import com.rendanex.pdfscanner.ui.picker.PdfPickerActivity
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.scan.ScannerActivity
import com.rendanex.pdfscanner.ui.scan.ScannerResultActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import com.rendanex.pdfscanner.ui.search.SearchFileActivity
import com.rendanex.pdfscanner.ui.tag.TagDetailActivity
import app.accessibility.PageItem
import app.accessibility.ReflectionFactory
import app.accessibility.ViewCommand
import app.action.ActionCallback
import app.analytics.MeasurementEventListener
import com.rendanex.base.AlertBuilder
import com.rendanex.base.CallbackListener
import app.camera.CameraHolder
import app.command.CommandListener
import app.dispatch.EventDispatcher
import app.dispatch2.SessionErrorHandler
import app.dispatch2.SessionEvent
import app.dispatch2.TaskDispatcher
import app.filetag.ProjectFragment
import app.filter.FilterEditorFragment
import app.gesture.GestureListener
import app.lifecycle.LifecycleCallback
import app.logging.EventLogger
import app.message.MessageHolder
import app.provider.ProviderHolder
import app.reflect.ProxyFactory
import app.result.ResultEvent
import app.scan.callback.ProjectSetupTask
import app.scan.callback.ScannerDialog
import app.session.ScanController
import app.texteditor.BackgroundTask
import app.transport.EventTransport
import app.transport.TransportEncoding
import app.transport.TransportEvent
import app.transport.TransportPriority
import app.transport.runtime.DefaultEventTransport
import app.viewer.BaseFileViewerActivity
import app.viewer.DialogOkListener
import app.viewer.FileViewerOpFragment
import app.viewer.TagEditListener
import app.viewer.ViewerCallback
import app.webmessage.MessageData
import app.wrapper.InstanceFactory
import app.wrapper.WrappedProvider
import app.wrapper.WrappedResult
import app.wrapper.WrappedSource
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.HashMap

/**
 * `kind` is fixed at construction and only `finishScreen`, `onClick` and `getWrapped` read it;
 * `target` defaults to null, and any method called while it is still null fails with a
 * NullPointerException from the non-null cast.
 */
class UiCallbackHandler(val kind: Int, var target: Any? = null) :
    WebMessageListenerBoundaryInterface, ActionCallback, CallbackListener, CommandListener, ViewerCallback, ViewCommand,
    TagEditListener, InstanceFactory, EventLogger, WrappedProvider, LifecycleCallback {

    /**
     * Kind 15 matches no branch in `finishScreen`, `onClick` or `getWrapped`, so those methods
     * take their `else` path with the `GestureDetector` as target.
     */
    constructor(context: Context, p: GestureListener)
            : this(kind = 15, GestureDetector(context, p, null))

    /**
     * The primary constructor has already run when `target` is assigned here, so the
     * `ReflectionFactory` receives a fully built handler; kind 16 also falls to every `else`
     * branch.
     */
    constructor() : this(16) {
        target = ReflectionFactory(this)
    }

    /**
     * Only a `ScannerResultActivity` target works here; `show` picks between showing and hiding
     * the keyboard for the given field.
     */
    override fun toggleKeyboard(text: AppCompatEditText, show: Boolean) {
        val activity = (target as ScannerResultActivity)
        if (show) {
            activity.showKeyboard(text)
        } else {
            activity.hideKeyboard(text)
        }
    }

    override fun showCreateTagDialog() {
        Log.d("FileViewerOpFragment", "showDialogCrateTag: ")
        // `context` and `activity` come from the same fragment target; the dialog gets that
        // fragment through a `MessageHolder` built with 20.
        val context = (target as FileViewerOpFragment).requireContext()
        val activity = (target as FileViewerOpFragment)
        val dialog = ScannerDialog(context, MessageHolder(20, activity))
        dialog.show()
    }

    /**
     * The next index comes from the pager passed in but is applied to the pager held by target,
     * and only when it takes user input. The event is always reported as handled.
     */
    override fun advancePage(v: View): Boolean {
        // If the pager passed in shows item 2, `newPos` is 3, and the target's pager scrolls to
        // item 3 with animation; with user input disabled it stays where it is.
        val newPos = (v as ViewPager2).currentItem + 1
        val vieww = (target as kd).n as ViewPager2
        if (vieww.isUserInputEnabled) {
            vieww.setCurrentItem(newPos, true)
        }
        return true
    }

    override fun showToast() {
        val context = (target as FileViewerOpFragment).requireContext()
        val activity = (target as FileViewerOpFragment)
        // The `dragged` string resource is formatted with 8 as its single argument.
        Toast.makeText(context, activity.getString(R.string.dragged, 8), Toast.LENGTH_SHORT).show()
    }

    override fun finishScreen() {
        // Kinds 5, 1, 14, 18 and 19 each expect their own screen type; every other kind treats
        // `target` as a `BaseFileViewerActivity`.
        when(kind) {
            5 -> {
                val activity = (target as GuideActivity)
                // Checking `isFinishing` first stops a second call from setting the result and
                // calling finish again.
                if (!activity.isFinishing) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            1 -> {
                val activity = (target as WelcomeActivity)
                activity.gotoMain()
            }
            14 -> {
                val activity = (target as PrepareScanActivity)
                // start picker activity
                val intent = Intent(activity, PdfPickerActivity::class.java)
                // This branch does not close the screen; it opens the PDF picker, and the picker's
                // result comes back through `storageLauncher`.
                activity.storageLauncher.launch(intent)
            }
            18 -> {
                val activity = (target as SearchFileActivity)
                activity.finish()
            }
            19 -> {
                val activity = (target as TagDetailActivity)
                activity.finish()
            }
            else -> {
                val activity = (target as BaseFileViewerActivity<*>)
                // With `fromReceive` set, finishing is left to the dialog's OK listener
                // (`DialogOkListener` with 0), and cancel, with a null listener, only dismisses
                // the dialog.
                if (activity.fromReceive) {
                    val dialog = AlertBuilder(activity)
                    dialog.setTitle(R.string.archive)
                    dialog.setPositiveButton(android.R.string.ok, DialogOkListener(activity, 0))
                    dialog.setNegativeButton(android.R.string.cancel, null)
                    dialog.create().show()
                } else {
                    activity.finish()
                }

            }
        }
    }

    override fun updateTag(tag: String, add: Boolean) {
        val activity = (target as FileViewerOpFragment)
        // When `fileInfo` is null, the safe call skips the add or remove and the tag change is
        // dropped without notice.
        if (add) {
            activity.fileInfo?.addTag(tag)
        } else {
            activity.fileInfo?.removeTag(tag)
        }
    }

    override fun getSupportedFeatures(): Array<out String> {
        // The second feature name matches the array-buffer payload case handled in
        // `onPostMessage`.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun addTagIfValid(tag: String) {
        val activity = (target as ScannerResultActivity)
        // The tag reaches fileInfo only if the tag picker accepted it; a null picker throws
        // IllegalStateException.
        if (checkNotNull(activity.jumpDragActionHandler).addTag(tag)) {
            activity.fileInfo?.addTag(tag)
        }
    }

    fun findTab(i: Int): PageItem? {
        return null
    }

    override fun dispatchEvent(event: ResultEvent) {
        (target as EventDispatcher).dispatch(event)
    }

    fun handleResult(requestCode: Int, resultCode: Int, data: Bundle?): Boolean {
        return false
    }

    fun findFragment(i: Int): PageItem? {
        return null
    }

    override fun showDeleteTagDialog(tag: String) {
        Log.d("FileViewerOpFragment", "showDialogDeleteTag: $tag")
        val context = (target as FileViewerOpFragment).requireContext()

        val dialog = AlertBuilder(context)
        dialog.setTitle(R.string.delete_this_tag)
        val activity = (target as FileViewerOpFragment)
        // Confirming the delete runs a `CameraHolder` built with 16, the fragment and the tag,
        // passed as a click handler through a method reference.
        dialog.setPositiveButton(R.string.delete, CameraHolder(16, activity, tag)::onClick)
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.create().show()
    }

    fun sendSessionEvent(sessionEvent: SessionEvent) {
        // The transport from the `ProviderHolder` must be a `DefaultEventTransport`; each call
        // builds a new transport under the fixed name with JSON encoding and schedules one event
        // at default priority.
        val transport = (target as ProviderHolder).get() as EventTransport
        val encoding = TransportEncoding("json")
        val callback = TaskDispatcher(0, this)
        (transport as DefaultEventTransport).newTransport("FIREBASE_APPQUALITY_SESSION", encoding, callback)
            .schedule(TransportEvent(sessionEvent, TransportPriority.DEFAULT), SessionErrorHandler(20))
    }

    fun loadFilter() {
        val activity = (target as FilterEditorFragment)
        // Nothing happens when the fragment is not attached, so a late call after detach starts no
        // load.
        if (activity.isAdded) {
            Log.d("FilterEditor", "loadFilter: ")
            activity.loadAdAsync("load_filter", BackgroundTask(6, activity))
        }
    }

    override fun newInstance(): Any {
        // Only a no-argument `Constructor` target works; an `InvocationTargetException` is
        // unwrapped so that the RuntimeException carries the constructor's own exception as its
        // cause.
        val constructor = (target as Constructor<*>)
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke $constructor with no args",
                e.targetException
            )
        } catch (e: IllegalAccessException) {
            // An access failure is rethrown as an `AssertionError` rather than as a
            // RuntimeException.
            throw AssertionError(e)
        }
    }

    override fun onClick(view: View) {
        // Kind 6 forwards the click to the footer text and throws IllegalStateException when the
        // binding is null; kind 8 closes the editor; any other kind treats `target` as a
        // `ScannerActivity` and runs the `delete_project` load.
        when(kind) {
            6 -> {
                val activity = (target as ProjectFragment)
                (checkNotNull(activity.binding) as FragmentProjectBinding).footerText.performClick()
            }
            8 -> {
                val activity = (target as PageEditorActivity)
                activity.finish()
            }
            else -> {
                val activity = (target as ScannerActivity)
                activity.loadAdAsync("delete_project",  ProjectSetupTask(activity))
            }
        }

    }

    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        // The incoming `message` and `replyProxy` are raw invocation handlers, so each one is
        // wrapped in a proxy of its boundary interface before use.
        val messageBoundaryInterface =
            ProxyFactory.createProxy(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val data = messageBoundaryInterface.ports
        val ports = arrayOfNulls<MessageHolder>(data.size)
        // Each port handler becomes a `MessageHolder` built with 10 and false, whose value is the
        // typed port proxy.
        for (i in data.indices) {
            val portHandler = data[i]
            ports[i] = MessageHolder(
                10,
                false
            )
            ports[i]!!.value = ProxyFactory.createProxy(WebMessagePortBoundaryInterface::class.java, portHandler) as WebMessagePortBoundaryInterface
        }
        // When the payload feature is supported, the payload type decides the data; any type other
        // than 0 or 1 yields null, and the message is then ignored entirely.
        val responseData: MessageData? = if (WebFeatures.MESSAGE_PAYLOAD.isSupported()) {
            // the payload holds either a string (0) or an array buffer (1)
            val payloadBoundaryInterface = ProxyFactory.createProxy(WebMessagePayloadBoundaryInterface::class.java,
                messageBoundaryInterface.messagePayload) as WebMessagePayloadBoundaryInterface
            when (payloadBoundaryInterface.type) {
                0 -> {
                    MessageData(payloadBoundaryInterface.asString)
                }

                1 -> {
                    MessageData(payloadBoundaryInterface.asArrayBuffer)
                }

                else -> null
            }
        } else {
            // Without payload support, the message's data is read directly instead.
            MessageData(messageBoundaryInterface.data)
        }
        responseData?.let { data ->
            val iobi: IsomorphicObjectBoundaryInterface =
                ProxyFactory.createProxy(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            val replyProxyAdapter = iobi.getOrCreatePeer(BackgroundCall(0, iobi)) as EditorActivityRef

            val sessionService = target as b5_2
            val type = data.type
            // A non-zero data type throws IllegalStateException before any JSON is parsed.
            if (type != 0) {
                throw IllegalStateException(
                    "Wrong data accessor type detected. " +
                        (when (type) {
                            0 -> "String"
                            1 -> "ArrayBuffer"
                            else -> "Unknown"
                        }) + " expected, but got String"
                )
            }
            val json = data.data
            // For {"method":"startSession","data":{"adSessionId":"a1"}}, a session "a1" is started
            // on the controller, and a later "finishSession" with "a1" calls `a()` on it and
            // removes it; other method names do nothing, and missing keys throw JSONException,
            // which is logged.
            try {
                val jsonObject = JSONObject(json)
                val method = jsonObject.getString("method")
                val adSessionId = jsonObject.getJSONObject("data").getString("adSessionId")
                val isStart = method == "startSession"
                val controller = sessionService.b as ScanController
                if (isStart) {
                    ScanController.startSession(controller, adSessionId)
                } else if (method == "finishSession") {
                    @Suppress("UNCHECKED_CAST")
                    val sessions = controller.sessions as HashMap<String, Any?>
                    val session = sessions[adSessionId] as ks?
                    if (session != null) {
                        session.a()
                        sessions.remove(adSessionId)
                    }
                }
            } catch (e: JSONException) {
                qB.l("Error parsing JS message in JavaScriptSessionService.", e)
            }
        }

    }

    override fun getWrapped(): Any? {
        // Kind 22 returns a fresh `WrappedResult` around the source's inner object, which must
        // itself be a `WrappedSource`; every other kind returns `target` unchanged.
        return when(kind) {
            22 -> {
                val wrapper = (target as WrappedSource)
                WrappedResult(wrapper.inner as WrappedSource)
            }
            else -> target
        }
    }

    fun registerEventListener(listener: MeasurementEventListener) {
        val measurement = (target as g0_2)
        // The duplicate check and the add happen under the same lock, so two threads cannot both
        // register one listener; a duplicate logs a warning and returns from the whole method,
        // because `synchronized` is inline.
        val wrapper = synchronized(measurement.e) {
            for (i in 0 until measurement.e.size) {
                // Listeners are compared with equals against the first element of each stored
                // pair, and the created `e0_2` wrapper is kept as the second element.
                if (listener == (measurement.e[i] as Pair<*, *>).first) {
                    Log.w(measurement.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = e0_2(listener)
            measurement.e.add(Pair(listener, created))
            created
        }
        // If the direct call returns normally the method ends; when the field is null, or a listed
        // exception was caught, registration instead goes through the `p0_2` task handed to `f`,
        // and the pair is already in the list in both cases.
        if (measurement.i != null) {
            try {
                measurement.i.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                // only these failures fall back to registering through the worker thread
                if (e !is RemoteException && e !is BadParcelableException && e !is IllegalArgumentException &&
                    e !is IllegalStateException && e !is NetworkOnMainThreadException && e !is NullPointerException &&
                    e !is SecurityException && e !is UnsupportedOperationException
                ) {
                    throw e
                }
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // The same wrapper stored in the list is handed to the task, so the listener is not
        // wrapped twice.
        measurement.f(p0_2(measurement, wrapper))
    }
}
