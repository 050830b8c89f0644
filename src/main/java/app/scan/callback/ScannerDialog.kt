/*
 * Holds two dialogs in one class, picked by constructor: the theme-only constructor builds the
 * scan type picker, and the one taking a Say builds the tag creation dialog. The kind fixed there
 * drives initBinding and initView, which inflate and then wire the matching layout. Picker icons
 * forward clicks to TemplateOptionClickListener with indexes 0 to 3. The tag dialog's confirm
 * button goes to ClickDispatcher.
 */
package app.scan.callback

import android.content.Context
import android.view.WindowManager
import app.dispatch.DispatchTask
import app.ui.click.ClickDispatcher
import com.rendanex.base.BaseDialog
import com.bumptech.glide.Glide
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.DialogCreateTagBinding
import com.rendanex.pdfscanner.databinding.DialogScanTypeBinding
import dialog.Say

class ScannerDialog : BaseDialog {

    // 0: scan type picker, 1: create tag dialog
    val kind: Int

    /**
     * It is typed Any so it can hold either the Say passed in or the adapter set from outside for
     * the picker, and readers must cast it.
     */
    @JvmField
    var callback: Any? = null

    constructor(context: Context, theme: Int) : super(
        context,
        theme
    ) {
        kind = 0
    }

    constructor(context: Context, callback: Say) : super(
        context,
        R.style.DialogEnterAnimation
    ) {
        kind = 1
        this.callback = callback
    }

    /**
     * Both branches return full-screen width and height, so kind does not change the size.
     */
    override fun getDialogSize(): IntArray {
       return if (kind == 0) intArrayOf(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
       else intArrayOf(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * This sets the binding that initView later casts to, so the kind checks in both methods must
     * stay matched or the cast fails.
     */
    override fun initBinding() {
        if (kind == 0){
         val binding = DialogScanTypeBinding.inflate(layoutInflater)
            setBinding(binding)
            // Each icon shows its bundled placeholder drawable until the remote image loads, and
            // only the third icon is scaled with centerInside.
            Glide.with(context)
                .load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/alldoc%2Fguide%2Fscan_id_holder.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN")
                .placeholder(R.drawable.ic_id_holder)
                .centerInside()
                .into(binding.optionThreeIcon)

            Glide.with(context)
                .load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/alldoc%2Fguide%2Fscan_card_holder.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN")
                .placeholder(R.drawable.ic_card_holder)
                .into(binding.optionOneIcon)

            Glide.with(context)
                .load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/alldoc%2Fguide%2Fscan_doc_holder.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN")
                .placeholder(R.drawable.ic_doc_holder)
                .into(binding.optionTwoIcon)

            Glide.with(context)
                .load("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/alldoc%2Fguide%2Fscan_pasport_holder.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN")
                .placeholder(R.drawable.ic_paspor_holder)
                .into(binding.optionFourIcon)
        }
        else{
            val binding = DialogCreateTagBinding.inflate(layoutInflater)
            setBinding(binding)
            binding.confirmButton.setOnClickListener(ClickDispatcher(14,this))
        }
    }

    override fun initView() {
        // Indexes follow the icon order, so the first icon sends 0 and the fourth sends 3.
        if (kind == 0){
            (getBinding() as DialogScanTypeBinding).optionOneIcon.setOnClickListener(
                TemplateOptionClickListener(this,0)
            )
            (getBinding() as DialogScanTypeBinding).optionTwoIcon.setOnClickListener(
                TemplateOptionClickListener(this,1)
            )
            (getBinding() as DialogScanTypeBinding).optionThreeIcon.setOnClickListener(
                TemplateOptionClickListener(this,2)
            )
            (getBinding() as DialogScanTypeBinding).optionFourIcon.setOnClickListener(
                TemplateOptionClickListener(this,3)
            )
         }
        else{
            (getBinding() as DialogCreateTagBinding).tagNameInput.requestFocus()
            (getBinding() as DialogCreateTagBinding).tagNameInput.post(
                DispatchTask(18, this)
            )
        }
    }
}
