/*
 * Runs one step of the prepare screen's permission flow, picked by mode. Modes 0 and 2 open
 * permission settings and mode 1 starts the camera permission request again. Any other mode acts
 * on activity.pendingAction. For pending action 1 it may show a tool guide once, then imports
 * whatever the launching intent carries: several shared streams, one shared file, or a PDF path to
 * edit. That branch ends by resetting pendingAction to 0, so the same action is not run twice.
 */
package app.scan.prepare

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.util.Log
import android.view.View
import app.adapter.CallbackAdapter
import app.compat.IntentExtras
import app.permission.PermissionHelper
import prefs.MessageHolder
import com.rendanex.pdfscanner.model.Guide
import com.rendanex.pdfscanner.model.ProjectLink
import com.rendanex.pdfscanner.ui.picker.PdfPickerActivity
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity
import java.io.File
import java.util.Locale

class PrepareScanAction(val activity: PrepareScanActivity, val mode: Int) : () -> Unit {

    override fun invoke() {
        val activity = this.activity
        when (mode) {
            0 -> activity.openPermissionSettings()
            1 -> activity.cameraPermission?.start()
            2 -> activity.openPermissionSettings()
            else -> {
                Log.d("permissionAllReady", "[]")
                activity.binding.tagLayout.visibility = View.GONE
                val pendingAction = activity.pendingAction
                // 100 calls PermissionHelper.requestPermission, 101 opens the PDF picker through
                // storageLauncher, and 1 handles the guide and the incoming intent. Other values
                // do nothing here but are still cleared below.
                if (pendingAction == 100) {
                    PermissionHelper.requestPermission(activity, 10, 1001)
                } else if (pendingAction == 101) {
                    val intent = Intent(activity, PdfPickerActivity::class.java)
                    activity.storageLauncher.launch(intent)
                } else if (pendingAction == 1) {
                    val tool = activity.pdfTool
                    // Tools 0 and 100 never show a guide.
                    if (tool != 100 && tool != 0) {
                        val holder = MessageHolder.get()
                        // The preference key is the tool number as text; for example, tool 102
                        // reads the key "102".
                        val key = "" + activity.pdfTool
                        // The guide is shown until its tool key is stored in the preferences.
                        if (!(holder.prefs as SharedPreferences).getBoolean(key, false)) {
                            val guide = Guide("", "")
                            val guideTool = activity.pdfTool
                            // Tools 102, 103 and 104 each get their own message, and only 104 uses
                            // a different image. Every other tool gets the default message and the
                            // same image as 102 and 103.
                            if (guideTool == 102) {
                                guide.msg = activity.getString(2131886292)
                                guide.url = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/pdfscaner%2Fguide%2Fimg_guide_merge.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                            } else if (guideTool == 103) {
                                guide.msg = activity.getString(2131886294)
                                guide.url = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/pdfscaner%2Fguide%2Fimg_guide_merge.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                            } else if (guideTool == 104) {
                                guide.msg = activity.getString(2131886293)
                                guide.url = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/pdfscaner%2Fguide%2Fimg_guide_reorder.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                            } else {
                                guide.msg = activity.getString(2131886291)
                                guide.url = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/pdfscaner%2Fguide%2Fimg_guide_merge.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                            }
                            // The dialog gets the guide and CallbackAdapter(15, activity) as its
                            // callback; this code only reads the preference key and never writes
                            // it.
                            val callback = CallbackAdapter(15, activity)
                            val dialog = TextFocusListener(activity, 2131951625)
                            dialog.guide = guide
                            dialog.callback = callback
                            dialog.show()
                        }
                    }
                    // Intent actions other than the three below leave the screen as it is.
                    val action = activity.intent.action
                    if (action != null) {
                        when (action) {
                            "android.intent.action.SEND_MULTIPLE" -> {
                                val list = ArrayList<String>()
                                val intent = activity.intent
                                // API 34 and later use IntentExtras' typed lookup; older versions
                                // use the untyped extra getter.
                                val uris: ArrayList<Uri>? = if (Build.VERSION.SDK_INT >= 34) {
                                    IntentExtras.getParcelableArrayListExtra(intent, "android.intent.extra.STREAM", Uri::class.java)
                                } else {
                                    intent.getParcelableArrayListExtra("android.intent.extra.STREAM")
                                }
                                if (uris != null) {
                                    for (uri in uris) {
                                        list.add(uri.toString())
                                    }
                                }
                                activity.binding.footerView.hint = activity.getHintText()
                                activity.showDefaultLoading()
                                // Each shared URI goes to PrepareLoadTask as a string, through
                                // loadAdAsync under the "clone_uri" key, while the default loading
                                // view shows. A missing stream list gives an empty list.
                                activity.loadAdAsync("clone_uri", PrepareLoadTask(list, activity, 0))
                            }
                            "android.intent.action.SEND" -> {
                                val type = activity.intent.type
                                if (type != null) {
                                    val intent = activity.intent
                                    val extra: Any? = if (Build.VERSION.SDK_INT >= 34) {
                                        IntentExtras.getStreamExtra(intent)
                                    } else {
                                        val parcelable = intent.getParcelableExtra<Parcelable>("android.intent.extra.STREAM")
                                        // On older versions, a stream extra that is not a Uri is
                                        // treated as absent.
                                        if (Uri::class.java.isInstance(parcelable)) parcelable else null
                                    }
                                    val uri = extra as Uri?
                                    val lowerType = type.lowercase(Locale.ROOT)
                                    // A PDF whose URI already has a saved project link reopens
                                    // that project; otherwise its pages are extracted. Any other
                                    // type gets the same link check but, with no link, loads the
                                    // single URI the way the multi-share case does.
                                    if (lowerType.startsWith("application/pdf", false)) {
                                        if (uri != null) {
                                            val link = ProjectLink.findByPath(uri.toString())
                                            if (link != null) {
                                                activity.openProject(link)
                                            } else {
                                                activity.binding.footerView.hint = activity.getHintText()
                                                activity.extractPdf(uri)
                                            }
                                        }
                                    } else if (uri != null) {
                                        val link = ProjectLink.findByPath(uri.toString())
                                        if (link != null) {
                                            activity.openProject(link)
                                        } else {
                                            activity.binding.footerView.hint = activity.getHintText()
                                            val list = arrayListOf(uri.toString())
                                            activity.showDefaultLoading()
                                            activity.loadAdAsync("clone_uri", PrepareLoadTask(list, activity, 0))
                                        }
                                    }
                                }
                            }
                            "EDIT_PDF" -> {
                                val path = activity.intent.getStringExtra("arg_pdf_path")
                                if (path != null) {
                                    val link = ProjectLink.findByPath(path)
                                    if (link != null) {
                                        activity.openProject(link)
                                    } else {
                                        // The footer is set to the file's name, which then names
                                        // the output file. A ProjectLink pairing the source path
                                        // with that output is saved before extraction.
                                        // projectCreator must be non-null here.
                                        activity.importing = false
                                        activity.binding.footerView.setText(File(path).name)
                                        activity.resultPath = activity.projectCreator!!.getOutputFile(activity.binding.footerView.text.toString()).path
                                        ProjectLink(path, activity.resultPath, activity.projectCreator!!.creatorId).save()
                                        activity.extractPdf(Uri.parse(path))
                                    }
                                }
                            }
                        }
                    }
                }
                // Cleared after every pending value, including ones not handled above.
                activity.pendingAction = 0
            }
        }
    }
}
