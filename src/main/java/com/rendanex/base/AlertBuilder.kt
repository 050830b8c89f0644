/*
 * Collects dialog text, buttons and listeners for AlertDialog. Its second constructor instead puts
 * an executor, a callback, a name, a file and platform-specific profile bytes into the same
 * untyped fields. The Context constructor goes with create() and the string setters, which cast
 * context to Context. The second constructor goes with openFileStream and postMessage, which cast
 * context to Executor and title to t0.b_2. Calling a method from the other group throws
 * ClassCastException.
 */
package com.rendanex.base

import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import com.rendanex.pdfscanner.R
import task.MessageTask
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor

class AlertBuilder {
    /**
     * Holds a Context or an Executor, depending on which constructor ran.
     */
    val context: Any?
    var title:Any? = null
    var message:String? = null
    var negativeText:Any? = null
    var positiveText:Serializable? = null
    var negativeListener:Any? = null
    var positiveListener:Any? = null
    var cancelable = true
    constructor(mContext: Context) {
        this.context = mContext
    }

    constructor(
        manager: AssetManager?,
        executor: Executor?,
        callback: t0.b_2?,
        name: String?,
        file: File?,
    ) {

        context = executor
        title = callback
        message = name
        negativeText = file
        // Builders made through this constructor are never cancelable.
        cancelable = false
        // On SDK 29 the branch below picks t0.c_2.e. Below SDK 26 no branch matches, so
        // positiveText stays null.
        val sdk = Build.VERSION.SDK_INT
        // Profile bytes chosen by the running platform version.
        positiveText = when (sdk) {
            in 28..30-> {
                 t0.c_2.e
            }
            27-> {
                 t0.c_2.f
            }
            26-> {
                 t0.c_2.g
            }
            else -> if (sdk >= 31) t0.c_2.d else null
        } as Serializable?


    }

    fun create(): AlertDialog {
            val dialog = AlertDialog(context as Context, R.style.AlertDialog)
            // The dialog reads these fields in initView, so every setter must run before the
            // dialog is shown.
            dialog.params = this
            return dialog
    }
    fun setTitle(i: Int) {

        title = (context as Context).getString(i)
    }

    fun setNegativeButton(i: Int, listener: CallbackListener?) {
        this.negativeText = (this.context as Context).getString(i)
        this.negativeListener = listener
    }

    fun setPositiveButton(i: Int, listener: CallbackListener?) {

        positiveText = (this.context as Context).getString(i)
        this.positiveListener = listener
    }

    fun setMessage(i: Int) {

        this.message = (this.context as Context).getString(i)
    }
    @Throws(IOException::class)
    fun openFileStream(manager: AssetManager, fileName: String): FileInputStream? {
        try {
            // openFd throws FileNotFoundException for an asset that is stored compressed, which
            // the message check below looks for.
            val fd = manager.openFd(fileName)
            return fd.createInputStream()
        } catch (e: FileNotFoundException) {
            // The asset is likely stored compressed; notify the callback.
            val message = e.message
            if (message != null && message.contains("compressed")) {
                (this.title as t0.b_2).g()
            }

        }
        // Reached after any FileNotFoundException, whether or not it was about compression; other
        // IOExceptions propagate to the caller.
        return null
    }

     /**
      * Needs the second constructor, because context must be the Executor that runs the task built
      * from this builder and the payload.
      */
     fun postMessage(i: Int, serializable: Serializable?) {
        val task = MessageTask(i, 4, this, serializable)
        (this.context as Executor).execute(task)
    }
}
