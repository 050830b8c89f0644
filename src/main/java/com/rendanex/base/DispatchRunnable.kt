/*
 * Bundles many deferred jobs into one Runnable type. kind picks a branch that casts receiver and
 * payload to the types that branch expects, so a mismatched pair throws ClassCastException when
 * run() executes. The branches deliver results or errors to callbacks, update the file category
 * and search screens, and restore a stored App Check token. Others finish scheduled jobs, hand
 * providers to their holders, or wrap a task with thread settings, a future or a semaphore. Any
 * kind above 15 starts Google Mobile Ads initialization.
 */
package com.rendanex.base

import adsinit.AdsInitListener
import ads.StateHolder
import android.app.job.JobParameters
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Process
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import android.view.View
import Q.n_2
import X2.w_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.G7_2
import com.google.android.gms.internal.ads.Jl
import com.google.android.gms.internal.ads.Ka
import com.google.android.gms.internal.ads.g8_2
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.rendanex.pdfscanner.databinding.ActivityFileCatBinding
import com.rendanex.pdfscanner.model.FileSearch
import com.rendanex.pdfscanner.ui.filecat.FileCatActivity
import com.rendanex.pdfscanner.ui.search.SearchFileActivity
import cydeno.y_2
import f0.E_2
import o2.C0_2
import o2.D0_2
import java.util.concurrent.Callable
import java.util.concurrent.Semaphore

/** Runs one of several deferred actions on [receiver] and [payload], chosen by [kind]. */
class DispatchRunnable(val  kind: Int, val receiver: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when(kind) {
            // Kinds 0 and 1 share one AsyncCallback contract: on success the payload is the result
            // and the error is null; on failure the result is null and the payload is the error.
            0 -> (receiver as AsyncCallback).onComplete(payload, null)

            1 -> (receiver as AsyncCallback).onComplete(null, payload as Exception?)

            2 -> (receiver as androidx.core.content.res.ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)

            3->{
                val actualStart = FileCatActivity.defaultMode
                // A selected view sends the input to showKeyboard. Otherwise hideKeyboard runs,
                // the input is emptied, and the list fragment, when present, gets applyFilter with
                // an empty query.
                if ((receiver as View).isSelected) {
                    val ipm = ((payload as FileCatActivity).binding as ActivityFileCatBinding).textInput
                    payload.showKeyboard(ipm)
                }else {
                    val ipm = ((payload as FileCatActivity).binding as ActivityFileCatBinding).textInput
                    payload.hideKeyboard(ipm)
                    (payload.binding as ActivityFileCatBinding).textInput.setText("")
                    if(payload.fileListFragment!=null)payload.fileListFragment!!.applyFilter("",true)
                }
            }
            4->{
                // Results that arrive after the activity starts finishing are dropped; a null
                // FileSearch is still added to the list.
                if (!(receiver as SearchFileActivity).isFinishing) {
                    val file = payload as FileSearch?
                    Log.d("SearchFileActivity", "applResult: $file")
                    receiver.resultList.add(file)
                    if (receiver.resultAdapter!=null )receiver.resultAdapter!!.notifyDataSetChanged()
                }
            }
            5->{
                (receiver as SearchFileActivity).javaClass
                Log.d("SearchFileActivity", "err: " + payload as Exception?)
            }
            6->{
                val manager = receiver as b4.b_2
                manager.javaClass
                val TAG: String = b4.d_2.b.a
                val preferences = manager.c.a
                val type =
                    (preferences.get() as SharedPreferences).getString(
                        "com.google.firebase.appcheck.TOKEN_TYPE",
                        null
                    )
                val token =
                    (preferences.get() as SharedPreferences).getString(
                        "com.google.firebase.appcheck.APP_CHECK_TOKEN",
                        null
                    )
                val reValue: E1.l_2? = run {
                    // Both stored values are needed. If the type or the token is missing, parsing
                    // is skipped and the result is null, with preferences left as they are.
                    if ((type != null) && (token != null)) {
                        try {
                            if (type == null) {
                                throw NullPointerException("Name is null")
                            }
                            // For example, "DEFAULT_APP_CHECK_TOKEN" maps to 1 and
                            // "UNKNOWN_APP_CHECK_TOKEN" to 2. Any other text throws, and the catch
                            // below deletes both keys.
                            val typeIndex = if (type == "DEFAULT_APP_CHECK_TOKEN") {
                                1
                            } else {
                                if (type != "UNKNOWN_APP_CHECK_TOKEN") {
                                    throw IllegalArgumentException(
                                        "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType." + type
                                    )
                                }
                                2
                            }
                            // The ordinal returned by x.h_2.d selects the E1.l_2 factory. Any
                            // other ordinal falls through to the error log and a null result.
                            val ordinal = x.h_2.d(typeIndex)
                            if (ordinal == 0) {
                                return@run E1.l_2.c(token)
                            } else if (ordinal == 1) {
                                return@run E1.l_2.b(token)
                            }
                        } catch (e: IllegalArgumentException) {
                            Log.e(
                                TAG,
                                "Failed to parse TokenType of stored token  with type [" + type + "] with exception: " + e.message,
                                null
                            )
                            (preferences.get() as SharedPreferences).edit()
                                .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                                .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                            // The stored type could not be parsed, so there is no token.
                            return@run null
                        }
                        Log.e(
                            TAG,
                            "Reached unreachable section in #retrieveAppCheckToken()",
                            null
                        )
                    }
                    // Either no token was stored or its type was not recognized.
                    null
                }
                // A null result leaves the manager's current j unchanged. The payload is completed
                // with null afterwards, whether or not a token was restored.
                if (null != reValue) {
                    manager.j = reValue
                }
                (payload as i3.i_2).b(null)
            }
            7->{
                // Passing false to jobFinished tells JobScheduler not to reschedule this job.
                val schedulerFlag = JobInfoSchedulerService.a
                (receiver as JobInfoSchedulerService)
                    .jobFinished(payload as JobParameters?, false)
            }
            8->{
                UserMetadata.b(receiver as  UserMetadata,payload as List<*>)
            }
            9-> {
                val activity = receiver as d.j
                val dispatcher: y_2 = payload as y_2
                val i: Int = d.j.Q_3
                val observer: n_2 = n_2(1, dispatcher, activity)
                activity.a.a(observer)
            }
            10->{
                val n = receiver as f4.n_2
                val provider = payload as p4.c_2
                // This branch may complete only once: n.b must still hold f4.n_2.d, and a second
                // call throws here.
                if(n.b !== f4.n_2.d)  throw IllegalStateException("provide() can be called only once.")
                var handler: p4.a_2?
                synchronized(n) {
                    handler=n.a
                    n.a = null
                    n.b= provider
                }
                // The handler is called only after the lock is released.
                handler!!.d(provider)
            }
            11->{
                val mHolder = receiver as f4.m_2
                val provider = payload as p4.c_2
                synchronized(mHolder) {
                    // Until b exists, providers wait unresolved in a. After that, each is resolved
                    // with get() and its value is added to b.
                    if (mHolder.b == null) mHolder.a.add(provider)
                    else mHolder.b!!.add(provider.get())
                }
            }
            12 ->{
                val h = receiver as g4.a_2
                // Apply the thread's priority and StrictMode policy before running the task.
                Process.setThreadPriority(h.c)
                // A null policy leaves the thread's current StrictMode policy in place.
                val policy = h.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (payload as Runnable).run()
            }
            13->{
                val callable: Callable<*> = receiver as Callable<*>
                // The future comes from field b of the E_2 payload.
                val future: g4.h_2 = (payload as E_2).b as g4.h_2
                try {
                    // The callable's value completes the future. Any Exception completes it
                    // exceptionally instead, while Errors propagate out of run().
                    future.j(callable.call())
                } catch (e: Exception) {
                    future.k(e)
                }
            }
            14-> {
                val runnable = payload as Runnable
                val holder = receiver as w_2
                val semaphore = holder.c as Semaphore
                try {
                    runnable.run()
                } finally {
                    semaphore.release()
                    holder.a()
                }
            }
            15-> {
                val runnable = payload as Runnable
                val data = receiver as U4.o_2
                data.javaClass
                try {
                    runnable.run()
                } finally {
                    // data.a() also runs whether or not the task throws.
                    data.a()
                }
            }
            else-> {
                val context = (receiver as StateHolder).context
                // The payload must be a one-argument function; it is wrapped as the initialization
                // listener.
                val onInitializationCompleteListener = AdsInitListener(payload as (Any?) -> Any?)
                val instance: D0_2 = D0_2.e()
                synchronized(instance.a) {
                    // If c is already set, the listener is only queued in b and run() returns. If
                    // d is set, instance.d() runs and the listener is called with true at once.
                    // Otherwise c is set and the listener is queued before initializing.
                    if (instance.c) {
                        instance.b.add(onInitializationCompleteListener)
                        return
                    }
                    if (instance.d) {
                        instance.d()
                        onInitializationCompleteListener.callback.invoke(true)
                        return
                    }
                    instance.c = true
                    instance.b.add(onInitializationCompleteListener)
                }
                synchronized(instance.e) {
                    try {
                        // A RemoteException from this setup is logged, and initialization still
                        // continues below.
                        instance.c(context)
                        instance.f!!.D3(Jl(1, instance))
                        instance.f.C1(Ka())
                        instance.g!!.javaClass
                        instance.g!!.javaClass
                    } catch (e: RemoteException) {
                        s2.k_2.j("MobileAdsSettingManager initialization failed", e)
                    }
                    G7_2.a(context)
                    // Initialize the Google Mobile Ads SDK.
                    if ((g8_2.a.p() as Boolean) && (o2.r_2.d.c.a(G7_2.gb) as Boolean)) {
                        s2.k_2.d("Initializing on bg thread")
                        s2.c_2.a.execute(C0_2(instance, context, 0))
                    } else if ((g8_2.b.p() as Boolean) && (o2.r_2.d.c.a(G7_2.gb) as Boolean)) {
                        s2.c_2.b.execute(C0_2(instance, context, 1))
                    } else {
                        s2.k_2.d("Initializing on calling thread")
                        instance.b(context)
                    }
                }
            }
        }
    }
}
