/*
 * A file-name dialog whose layout depends on which public constructor is used: an EditCallback
 * gives mode 0 and the export layout, a TextInputCallback gives mode 1 and the input layout.
 * initBinding inflates the layout and wires its button to a ClickDispatcher. initView then fills
 * the field with fileName, selects the name part and queues a DispatchTask on the field. The
 * callback is held untyped, so mode is what tells which kind it is.
 */
package app.scan.callback

import android.content.Context
import app.dispatch.DispatchTask
import app.ui.click.ClickDispatcher
import com.rendanex.base.BaseDialog
import com.rendanex.pdfscanner.databinding.DialogExportPdfBinding
import com.rendanex.pdfscanner.databinding.DialogRequestInputBinding
import java.util.Locale

class InputDialog : BaseDialog {
    /**
     * Mutable because initView replaces an empty name in mode 0.
     */
    var fileName: String
    /**
     * String resource id used as the button text in both layouts.
     */
    val messageRes: Int
    val callback: Any?
    val mode: Int

    /**
     * Only the public constructors call this, so mode is always 0 or 1 and matches the callback's
     * type.
     */
    private constructor(mode: Int, context: Context, fileName: String, messageRes: Int, callback: Any?) : super(context, 2131951641) {
        this.mode = mode
        this.fileName = fileName
        this.messageRes = messageRes
        this.callback = callback
    }

    constructor(context: Context, fileName: String, messageRes: Int, callback: EditCallback?) :
            this(0, context, fileName, messageRes, callback)

    constructor(
        context: Context,
        fileName: String,
        messageRes: Int,
        callback: TextInputCallback?
    ) : this(1, context, fileName, messageRes, callback)

    override fun initBinding() {
        when (mode) {
            0 -> {
                setBinding( DialogExportPdfBinding.inflate(layoutInflater))
                (binding as DialogExportPdfBinding).exportButton.setText(this.messageRes)
                (binding as DialogExportPdfBinding).exportButton.setOnClickListener(
                    ClickDispatcher(
                        7,
                        this
                    )
                )
            }
            else -> {
                setBinding(DialogRequestInputBinding.inflate(layoutInflater))
                (binding as DialogRequestInputBinding).confirmButton.setText(this.messageRes)
                (binding as DialogRequestInputBinding).confirmButton.setOnClickListener(
                    ClickDispatcher(
                        8,
                        this
                    )
                )
            }
        }
    }

    override fun initView() {
        when(this.mode) {
            0 -> {
                // Only mode 0 falls back to a default name; mode 1 shows an empty name as is,
                // giving an empty selection.
                if (this.fileName!!.isEmpty()) {
                    this.fileName = "file_name.pdf"
                }
                (binding as DialogExportPdfBinding).fileNameInput.setText(this.fileName)
                // Select the name without its ".pdf" extension
                if (L7.k_2.b(
                        this.fileName!!.lowercase(Locale.getDefault()),
                        ".pdf"
                    )
                ) {
                    (binding as DialogExportPdfBinding).fileNameInput.setSelection(0, this.fileName!!.length - 4)
                } else {
                    (binding as DialogExportPdfBinding).fileNameInput.setSelection(0, this.fileName!!.length)
                }
                (binding as DialogExportPdfBinding).fileNameInput.requestFocus()
                (binding as DialogExportPdfBinding).fileNameInput.post(
                    DispatchTask(
                        11,
                        this
                    )
                )
            }
            else -> {
                (this.binding as DialogRequestInputBinding).inputField.setText(this.fileName)
                if (L7.k_2.b(
                        this.fileName!!.lowercase(Locale.getDefault()),
                        ".pdf"
                    )
                ) {
                    (this.binding as DialogRequestInputBinding).inputField.setSelection(0, this.fileName!!.length - 4)
                } else {
                    (this.binding as DialogRequestInputBinding).inputField.setSelection(0, this.fileName!!.length)
                }
                (this.binding as DialogRequestInputBinding).inputField.requestFocus()
                (this.binding as DialogRequestInputBinding).inputField.post(
                    DispatchTask(
                        12,
                        this
                    )
                )
            }
        }
    }

    override fun getDialogSize(): IntArray {
        // Both modes return the same size pair.
        when(this.mode) {
            0 -> {
                return intArrayOf(-1, -1)
            }
            else -> {
                return intArrayOf(-1, -1)
            }
        }
    }
}
