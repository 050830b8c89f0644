/*
 * Dialog that shows a document's text, for a host that implements FileListFragment. On setup it
 * shows the file path, wires the share, copy and action buttons, shows any "arg_content" text and
 * tells the host it is ready. The host then fills it through showContent or resetContent. The
 * action button asks the host for OCR and stays disabled with a loading label until showContent
 * with empty text or resetContent enables it again.
 */
package app.viewer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.rendanex.base.BaseDialogFragment
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.DialogFileContentBinding

class FileContentDialog : BaseDialogFragment<DialogFileContentBinding,FileListFragment>(),
    View.OnClickListener {
    override fun createBinding(container: ViewGroup?) {
        binding = (DialogFileContentBinding.bind(layoutInflater.inflate(R.layout.dialog_file_content, container, false)))
    }

    /**
     * binding!! and callback!! assume the view is created and the host is attached; notifyReady
     * comes last, so the host sees bound views.
     */
    override fun initViews() {
        binding!!.secondaryText.setText(
            getString(
                R.string.hint_read_file_path,
                callback!!.getFilePath()
            )
        )
        binding?.secondIconButton?.setOnClickListener(this)
        binding?.firstIconButton?.setOnClickListener(this)
        binding?.actionButton?.setOnClickListener(this)
        if (getArguments() != null) {
            val args = requireArguments()
            showContent(args.getString("arg_content") ?: "")
        }
        callback?.notifyReady()
    }

    /** The views are bound, so content can be shown. */
    val isContentReady: Boolean
        get() = binding != null

    /**
     * Empty text switches to the empty layout with the action enabled. Any text, e.g. "Invoice
     * 42", is shown in searchInput, with the empty layout gone and the action disabled.
     */
    fun showContent(content: String) {
        if (content.length == 0) {
            binding?.searchInput?.setText("")
            binding?.searchInput?.visibility = View.INVISIBLE
            binding?.contentLayout?.visibility = View.VISIBLE
            binding?.actionButton?.setEnabled(true)
        } else {
            binding?.searchInput?.setText(content)
            binding?.searchInput?.visibility = View.VISIBLE
            binding?.contentLayout?.visibility = View.GONE
            binding?.actionButton?.setEnabled(false)
        }
    }

    /**
     * Restores the title, the OCR label and the empty state; unlike showContent, it needs the
     * binding, as binding!! shows.
     */
    fun resetContent() {
        binding?.actionButton?.setEnabled(true)
        binding?.actionButton?.setText(R.string.action_perform_ocr)
        binding!!.primaryText.setText(R.string.title_file_content)
        showContent("")
    }

    override fun onClick(v: View?) {
        if (v != null) {
            val id = v.getId()
            if (id == R.id.action_share) {
                // Content is null only when the binding or its input is gone, and that case shows
                // the no-content toast instead.
                val content = binding?.searchInput?.text?.toString()
                if (content != null) {
                    val share = Intent()
                    share.setAction(Intent.ACTION_SEND)
                    share.putExtra(Intent.EXTRA_TEXT, content)
                    share.setType("text/plain")
                    startActivity(Intent.createChooser(share, null))
                } else {
                    Toast.makeText(
                        requireContext(), R.string.error_no_content,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            } else if (id == R.id.action_copy) {
                val content =  binding?.searchInput?.text?.toString()
                if (content == null) {
                    Toast.makeText(
                        requireContext(), R.string.error_no_content,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else {
                    // The clip goes to the system clipboard only when the service is available; no
                    // confirmation is shown.
                    val service = requireContext().getSystemService("clipboard") as ClipboardManager?
                    val clip = ClipData.newPlainText("dsds", content)
                    if (service != null) {
                        service.setPrimaryClip(clip)
                    }
                }
            } else if (id == R.id.action_button) {
                // Disabled before the host starts OCR, so repeated taps do not start it again.
                binding?.actionButton?.isEnabled = false
                binding?.actionButton?.setText(R.string.action_loading)
                callback?.onActionClick()
            }
        }
    }
}
