/*
 * Handles the dismissal of the app's dialogs. Kind 0 serves AlertDialog and only reads its
 * builder. Any other kind treats the dialog as an ExitDialog and acts on the button id stored in
 * its mode.
 */
package com.rendanex.base

import android.content.DialogInterface
import android.content.Intent
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.rate.RateActivity
import app.filetag.ExitDialog
import app.filetag.HomeAdListener

class DialogDismissListener(val target: BaseDialog, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        when(kind) {
            0-> {
                val dialog = target as AlertDialog
                dialog.params.javaClass
            }
            else-> {
                val exitDialog = target as ExitDialog
                val callback = exitDialog.viewState
                val mode = exitDialog.mode
                // viewState must hold a HomeActivity, or the cast fails.
                val activity = callback!!.value as HomeActivity
                when (mode) {
                    R.id.close ->
                        activity.finish()

                    R.id.rate ->
                    {
                        val intent = Intent(activity, RateActivity::class.java)
                        // Clearing the task removes HomeActivity and the rest of the back stack
                        // below the rate screen.
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        activity.startActivity(intent)
                    }
                    // Mode 0 is handled like the after button and shows ad 2; ids not listed here
                    // do nothing.
                    R.id.after, 0 -> activity.adsProvider!!.showAd(2, HomeAdListener(0))
                }
            }
        }

    }
}
