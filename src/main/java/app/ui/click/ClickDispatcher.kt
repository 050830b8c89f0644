/*
 * Routes clicks for many screens through one listener: id picks the branch, and each branch casts
 * target to the one type it expects, so an id paired with a target of another type fails with
 * ClassCastException. Most input branches follow the same order: read and trim the text, turn
 * commas into underscores, and shake the field when it is empty. Otherwise they call the
 * callback's keyboard or field method with false, dismiss the dialog and only then hand the text
 * on. Branches that reach an activity through a nullable callback do nothing when it is null.
 */
package app.ui.click

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import app.adapter.CallbackAdapter
import app.filetag.ExitDialog
import app.filetag.FileTagFragment
import app.filetag.HomeView
import app.filetag.MultiModeDialog
import app.filter.FilterEditorFragment
import app.filter.PagePreviewFragment
import app.filter.WatermarkFragment
import app.input.ClearTextHelper
import app.input.PageHelper
import app.input.PasswordToggleHelper
import app.scan.callback.EditCallback
import app.scan.callback.InputDialog
import app.scan.callback.ScanCallback
import app.scan.callback.ScannerDialog
import app.scan.callback.TextInputCallback
import app.storage.MessageHolder
import app.tools.ToolsGuideDialog
import app.ui.callback.UiCallbackHandler
import app.util.FileUtils
import app.viewer.BaseFileViewerActivity
import app.viewer.FileViewerOpFragment
import app.viewer.OpCallback
import app.viewer.PreloadActivity
import app.viewer.ViewerCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.DialogCreateTagBinding
import com.rendanex.pdfscanner.databinding.DialogExportPdfBinding
import com.rendanex.pdfscanner.databinding.DialogInputWatermarkBinding
import com.rendanex.pdfscanner.databinding.DialogPdfToolsGuideBinding
import com.rendanex.pdfscanner.databinding.DialogRequestInputBinding
import com.rendanex.pdfscanner.ui.guide.GuideActivity
import com.rendanex.pdfscanner.ui.home.HomeActivity
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity
import com.rendanex.pdfscanner.ui.search.SearchFileActivity
import com.rendanex.pdfscanner.ui.viewer.office.OfficeViewerActivity
import com.rendanex.pdfscanner.ui.viewer.pdf.PDFViewerActivity

class ClickDispatcher(val id: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                // target is smart-cast to GuideActivity from here on; adapter!! throws
                // NullPointerException if the adapter is not set yet.
                val page = (target as GuideActivity).binding.pager.currentItem
                target.adapter!!
                // Pages 0 to 2 advance by one without animation; from page 3 onward the guide.done
                // flag is stored and the screen is finished.
                if (page >= 3) {
                    (MessageHolder.getInstance().preferences as SharedPreferences).edit()
                        .putBoolean("guide.done", true).apply()
                    UiCallbackHandler(5, target).finishScreen()
                } else {
                    target.binding.pager.setCurrentItem(page + 1, false)
                }
            }
            1 -> {
                val fragment = target as PermissionFragment
                // On Android 11 and newer the app-specific all-files settings screen is opened
                // with a package: URI; if building or launching it throws, the general screen
                // without a URI is launched instead. Older versions go through permissionRequest,
                // which must be non-null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        val uri = Uri.parse("package:${fragment.requireContext().packageName}")
                        val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri)
                        fragment.permissionLauncher.launch(intent)
                    } catch (ex: Exception) {
                        val intent = Intent()
                        intent.action = "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"
                        fragment.permissionLauncher.launch(intent)
                    }
                } else {
                    fragment.permissionRequest!!.request()
                }
            }
            2 -> {
                // The clicked button's view id becomes the dialog's mode, set before dismiss so it
                // already holds the choice while dismissal runs.
                val view = v.id
                (target as ExitDialog).mode = view
                target.dismiss()
            }
            3 -> {
                // A non-null callback must be a HomeActivity, or the cast throws.
                val callback = (target as FileTagFragment).callback as HomeView?
                if (callback != null) {
                    (callback as HomeActivity).requestAllFilesAccess()
                }
            }
            4 -> {
                val helper = target as ClearTextHelper
                val editText = helper.inputField
                if (editText != null) {
                    // refresh runs only after the text is cleared, so it sees the empty field.
                    editText.text?.clear()
                    helper.refresh()
                }
            }
            5 -> {
                (target as PageHelper).refreshState()
            }
            6 -> {
                val helper = target as PasswordToggleHelper
                val editText = helper.passwordField
                if (editText != null) {
                    // selectionEnd is saved before the switch and put back afterwards so the
                    // cursor stays where it was; it is -1 when there is no selection, which the
                    // check skips.
                    val selection = editText.selectionEnd
                    // Toggles between masked and plain text: a PasswordTransformationMethod is
                    // removed, and anything else is replaced by the shared instance.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) {
                        editText.setSelection(selection)
                    }
                    helper.refresh()
                }
            }
            7 -> {
                val dialog = target as InputDialog
                // After trim, blank means empty, so only whitespace or nothing triggers the shake.
                val text = (dialog.binding as DialogExportPdfBinding).fileNameInput.text.toString().trim()
                    .replace(",", "_")

                if (text.isNullOrBlank()) {
                    val anim = AnimationUtils.loadAnimation(dialog.context, R.anim.shake)
                    (dialog.binding as DialogExportPdfBinding).fileNameInput.startAnimation(anim)
                } else {
                    // The name check ignores case and every .pdf: " Scan,1.PDF " becomes
                    // "Scan_1.PDF" and is checked as "scan_1". On success "Scan_1.PDF" is passed
                    // to onValueSet with its case and extension kept.
                    val lowerText = text.lowercase()
                    if (!FileUtils.isValidName(lowerText.replace(".pdf", ""))) {
                        Toast.makeText(dialog.context, R.string.file_name_invalid, Toast.LENGTH_SHORT).show()
                    } else {
                        val input = (dialog.binding as DialogExportPdfBinding).fileNameInput
                        val callback = dialog.callback as EditCallback
                        callback.onFieldChanged(input, false)
                        dialog.dismiss()
                        callback.onValueSet(text)
                    }
                }
            }
            8 -> {
                val dialog = target as InputDialog
                val text = (dialog.binding as DialogRequestInputBinding).inputField.text.toString().trim()
                    .replace(",", "_")

                if (text.isNullOrBlank()) {
                    val anim = AnimationUtils.loadAnimation(dialog.context, R.anim.shake)
                    (dialog.binding as DialogRequestInputBinding).inputField.startAnimation(anim)
                } else {
                    val callback = dialog.callback as TextInputCallback
                    // Unlike branch 7, validity is decided by the callback, and a rejected value
                    // shakes the field the same way an empty one does.
                    if (callback.isValid(text)) {
                        val input = (dialog.binding as DialogRequestInputBinding).inputField
                        callback.onFieldChanged(input, false)
                        dialog.dismiss()
                        callback.onItemSelected(text)
                    } else {
                        val anim = AnimationUtils.loadAnimation(dialog.context, R.anim.shake)
                        (dialog.binding as DialogRequestInputBinding).inputField.startAnimation(anim)
                    }
                }
            }
            9 -> {
                // Setting isSelected makes only the first click act; later clicks on this view do
                // nothing until isSelected is cleared again.
                if (!v.isSelected) {
                    v.isSelected = true
                    val fragment = target as FilterEditorFragment
                    // Every filter with isSelect true is applied, so more than one can be sent to
                    // applyFilter in a single click.
                    fragment.filters.forEachIndexed { _, filter ->
                        if (filter.isSelect) {
                            val callback = fragment.callback as ScanCallback?
                            if (callback != null) {
                                (callback as PageEditorActivity).applyFilter(filter, true)
                            }
                        }
                    }
                }
            }
            10 -> {
                val dialog = target as MultiModeDialog
                val text = (dialog.binding as DialogInputWatermarkBinding).watermarkInput.text.toString().trim().replace(",", "_")
                if (text.isNullOrBlank()) {
                    val anim = AnimationUtils.loadAnimation(dialog.context, R.anim.shake)
                    (dialog.binding as DialogInputWatermarkBinding).watermarkInput.startAnimation(anim)
                } else {
                    val input = (dialog.binding as DialogInputWatermarkBinding).watermarkInput
                    // The callback comes from extraData rather than callback, and its value must
                    // be the WatermarkFragment being edited.
                    val callback = dialog.extraData as CallbackAdapter
                    callback.onFieldChanged(input, false)
                    dialog.dismiss()
                    val fragment = callback.value as WatermarkFragment
                    // The new text is stored on the watermark and shown in text3 before isNone is
                    // read below.
                    fragment.watermark.text = text
                    fragment.binding?.text3?.setText(text)
                    // When isNone holds, the controls are disabled and the watermark is removed
                    // from the page editor; otherwise the controls are enabled and the watermark
                    // is set up again with initWatermark.
                    if (fragment.watermark.isNone()) {
                        fragment.setControlsEnabled(false)
                        val scanCallback = fragment.callback as ScanCallback?
                        if (scanCallback != null) {
                            (scanCallback as PageEditorActivity).removeWatermark()
                        }
                    } else {
                        fragment.setControlsEnabled(true)
                        val scanCallback = fragment.callback as ScanCallback?
                        if (scanCallback != null) {
                            (scanCallback as PageEditorActivity).initWatermark(fragment.watermark)
                        }
                    }
                }
            }
            11 -> {
                val fragment = target as PagePreviewFragment
                val callback = fragment.callback as ScanCallback?
                if (callback != null) {
                    // pages[pageIndex] throws IndexOutOfBoundsException when pageIndex is outside
                    // the list; renumberPages runs only after the page is re-enabled.
                    val pageIndex = fragment.pageIndex
                    val activity = callback as PageEditorActivity
                    Log.d("PageEditorActivity", "restorePage: ")
                    activity.pages[pageIndex].enable = true
                    activity.renumberPages()
                }
                // Controls are re-enabled even when there is no callback and no page was restored.
                fragment.setControlsEnabled(true)
            }
            12 -> {
                val title = ((target as ToolsGuideDialog).binding as DialogPdfToolsGuideBinding).titleView
                // Each click flips the title's selected state.
                title.isSelected = !title.isSelected
            }
            13 -> {
                // Only surrounding whitespace is removed here, commas are kept, and an empty query
                // is still passed to startSearch.
                val text = (target as SearchFileActivity).binding.searchInput.text.toString().trim()
                target.startSearch(text)
            }
            14 -> {
                val dialog = target as ScannerDialog
                val text = (dialog.binding as DialogCreateTagBinding).tagNameInput.text.toString().trim().replace(",", "_")
                if (text.isNullOrBlank()) {
                    val anim = AnimationUtils.loadAnimation(dialog.context, R.anim.shake)
                    (dialog.binding as DialogCreateTagBinding).tagNameInput.startAnimation(anim)
                } else {
                    val input = (dialog.binding as DialogCreateTagBinding).tagNameInput
                    val callback = dialog.callback as ViewerCallback
                    // Adding the tag is left to addTagIfValid, which runs after the keyboard call
                    // and dismiss.
                    callback.toggleKeyboard(input, false)
                    dialog.dismiss()
                    callback.addTagIfValid(text)
                }
            }
            15 -> {
                // A non-null callback must be a BaseFileViewerActivity, whose op fragment is then
                // hidden.
                val callback = (target as FileViewerOpFragment).callback as OpCallback?
                if (callback != null) {
                    (callback as BaseFileViewerActivity<*>).hideOpFragment()
                }
            }
            16 -> {
                (target as PreloadActivity).finish()
            }
            17 -> {
                (target as OfficeViewerActivity).showOpFragment()
            }
            18 -> {
                (target as PDFViewerActivity).showOpFragment()
            }
            else -> {
                // Any other id ends in a NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
