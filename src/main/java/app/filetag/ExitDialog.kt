/*
 * Shows a full-screen exit dialog with three buttons, a banner ad for non-premium users and a
 * third button that appears only once enough time has passed since the last rate prompt. initView
 * reads the rate timestamp and the premium flag from the preferences held by MessageHolder, then
 * wires all three buttons to one shared ClickDispatcher.
 */
package app.filetag

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import app.adapter.CallbackAdapter
import app.ads.AdManager
import app.storage.MessageHolder
import app.ui.click.ClickDispatcher
import com.rendanex.base.BaseDialog
import com.rendanex.base.DialogDismissListener
import com.rendanex.pdfscanner.databinding.DialogExitBinding

class ExitDialog(
    context: Context, themeResId: Int
) : BaseDialog(context, themeResId) {

    var viewState: CallbackAdapter? = null
    var mode = 0

    override fun initBinding() {
        binding = DialogExitBinding.inflate(layoutInflater)
    }

    /**
     * Both dimensions are MATCH_PARENT, so the dialog fills the window.
     */
    override fun getDialogSize(): IntArray {
        return intArrayOf(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun initView() {
        setOnDismissListener(DialogDismissListener(this, 1))

        // The rate button is shown only when the last rate prompt was more than 5 hours ago
        val last = (MessageHolder.getInstance().preferences as SharedPreferences).getLong("has.ask.rate.at", 0L)
        // A stored value of 0, meaning never asked, hides the button. For example, a prompt 3
        // hours ago gives 10,800,000 ms, which is not above 18,000,000, so the button is INVISIBLE
        // and still keeps its layout space.
        val visibilityRateButton =
            if (last < 0L || last <= 0L || System.currentTimeMillis() - last <= 18000000L) View.INVISIBLE else View.VISIBLE
        (binding as DialogExitBinding).thirdButton.visibility = visibilityRateButton
        if((MessageHolder.getInstance().preferences as SharedPreferences).getBoolean("cache.premium", false)){
            (binding as DialogExitBinding).adBanner.setBannerActive(false)
        }else{
            // AdManager.bannerLoader must be set before this runs, or the !! throws.
            AdManager.bannerLoader!!.loadBanner((binding as DialogExitBinding).adBanner)
        }
        val listener = ClickDispatcher(2, this)
        (binding as DialogExitBinding).thirdButton.setOnClickListener(listener)
        (binding as DialogExitBinding).secondButton.setOnClickListener(listener)
        (binding as DialogExitBinding).firstButton.setOnClickListener(listener)
    }
}
