/*
 * Shows the part option panel. It wires five buttons to PartOptionClickListener with ids 0 to 4
 * and marks the initial fill button from the "arg_part" parcelable. A host with no pages is
 * finished first.
 */
package app.filter

import androidx.core.os.BundleCompat
import app.ui.click.BaseBindingFragment
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.scan.callback.ScanCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentPartOptionBinding
import com.rendanex.pdfscanner.model.Part
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity

class PartOptionFragment : BaseBindingFragment<FragmentPartOptionBinding>() {

    override fun createBinding(parent: ViewGroup?) {
        binding = FragmentPartOptionBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_part_option,
                parent,
                false
            )
        )
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        if (((callback as ScanCallback) as PageEditorActivity).pages.isEmpty()) {
            (callback as ScanCallback?)?.let { (it as PageEditorActivity).finish() }
            return
        }
        if (arguments != null) {
            // If the argument is absent, neither fill button is marked here.
            BundleCompat.getParcelable(requireArguments(), "arg_part", Part::class.java)?.let {
                updateFillTypeSelection(it.fillType)
            }
        }
        val clicks = binding!!
        clicks.textThree.setOnClickListener(PartOptionClickListener(this, 0))
        clicks.textOne.setOnClickListener(PartOptionClickListener(this, 1))
        clicks.textTwo.setOnClickListener(PartOptionClickListener(this, 2))
        clicks.textFour.setOnClickListener(PartOptionClickListener(this, 3))
        clicks.textFive.setOnClickListener(PartOptionClickListener(this, 4))
    }



    /**
     * Only type 5 selects textOne; any other value, including 4, selects textTwo. This matches the
     * listener, where textOne sets 5 and textTwo sets 4.
     */
    fun updateFillTypeSelection(type: Int) {
        if (type ==5) {
            (binding!!).textOne.isSelected = true
            (binding!!).textTwo.isSelected = false
        } else {
            (binding!!).textOne.isSelected = false
            (binding!!).textTwo.isSelected = true
        }
    }
}
