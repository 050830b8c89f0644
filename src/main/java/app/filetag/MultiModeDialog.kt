/*
 * One dialog class with three layouts chosen by mode: 0 is a group picker grid, 1 is a part
 * selector grid, and any other mode is a watermark text input. By the time initBinding and
 * initView run, payload must hold the type each mode casts it to: an ArrayList of IGroup, an
 * ArrayList of items, or a String. Clicks and scroll events go to ClickDispatcher and
 * TaskDispatcher with this dialog, and the watermark mode posts a DispatchTask after it focuses
 * the input.
 */
package app.filetag

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.rendanex.base.BaseDialog
import com.rendanex.base.GridSpacingItemDecoration
import app.ui.click.ClickDispatcher
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.DialogGroupPickerBinding
import com.rendanex.pdfscanner.databinding.DialogInputWatermarkBinding
import com.rendanex.pdfscanner.databinding.DialogSelectPartBinding
import app.dispatch.DispatchTask
import transform.RecyclerScrollObserver
import app.dispatch2.TaskDispatcher
import app.texteditor.MixedItemAdapter
import com.rendanex.pdfscanner.model.IGroup
import java.io.Serializable

class MultiModeDialog(context: Context, themeId: Int, val mode: Int) : BaseDialog(context, themeId) {
    /**
     * Its type depends on mode, and a null or mismatched value makes the cast in initBinding or
     * initView throw.
     */
    var payload: Serializable? = null
    var extraData: Any? = null

    override fun initBinding() {
        when (this.mode) {
            // Only the watermark branch wires up views here; the two grid modes do all their setup
            // in initView.
            0 -> binding = (DialogGroupPickerBinding.inflate(this.layoutInflater))

            1 -> binding = (DialogSelectPartBinding.inflate(this.layoutInflater))
            else -> {
                binding = (DialogInputWatermarkBinding.inflate(this.layoutInflater))

                // Get and set watermark text
                val watermarkToDisplay = this.payload as String
                (binding as DialogInputWatermarkBinding).watermarkInput.setText(watermarkToDisplay)

                // Button - OK
                (binding as DialogInputWatermarkBinding).confirmButton.setOnClickListener(
                    ClickDispatcher(10, this)
                )

                // Select all text for easy replacement
                if (watermarkToDisplay.length > 0) {
                    (binding as DialogInputWatermarkBinding).watermarkInput.setSelection(
                        0, watermarkToDisplay.length
                    )
                }
            }
        }
    }

    override fun initView() {
        val ct: Context = this.getContext()

        when (this.mode) {
            0 -> {
                // Source list
                val sourceList = payload as ArrayList<IGroup>

                (binding as DialogGroupPickerBinding).groupList.setAdapter(
                    GroupAdapter(
                        ct,
                        sourceList,
                        false
                    )
                )

                (binding as DialogGroupPickerBinding).groupList.setLayoutManager(GridLayoutManager(ct, 3))
                (binding as DialogGroupPickerBinding).groupList.addItemDecoration(
                    GridSpacingItemDecoration(
                        6,
                        3
                    )
                )

                RecyclerScrollObserver.attach((binding as DialogGroupPickerBinding).groupList)
                    .setListener(TaskDispatcher(7, this))
            }

            1 -> {
                val items = payload as ArrayList<*>
                (binding as DialogSelectPartBinding).listView.setAdapter(
                    MixedItemAdapter(ct, 5).also { it.items = items as ArrayList<Any> })
                (binding as DialogSelectPartBinding).listView.setLayoutManager(GridLayoutManager(ct, 2))

                // The card gap dimension, truncated to pixels, becomes the spacing of this
                // two-column grid, while mode 0 uses a fixed 6.
                val spaceWidth: Float = this.getContext().getResources().getDimension(R.dimen.card_gap)
                (binding as DialogSelectPartBinding).listView.addItemDecoration(
                    GridSpacingItemDecoration(
                        spaceWidth.toInt(),
                        2
                    )
                )

                // Mode 1 passes TaskDispatcher mode 10 where mode 0 passes 7, so scroll events
                // from each grid reach a different handler.
                RecyclerScrollObserver.attach((binding as DialogSelectPartBinding).listView)
                    .setListener(TaskDispatcher(10, this))
            }

            else -> {
                (binding as DialogInputWatermarkBinding).watermarkInput.requestFocus()
                (binding as DialogInputWatermarkBinding).watermarkInput.post(DispatchTask(13, this))
            }
        }
    }

    override fun getDialogSize(): IntArray {
        return when (this.mode) {
            // All three modes return the same pair, -1 and -1, so mode has no effect on the dialog
            // size.
            0 -> intArrayOf(-1, -1)
            1 -> intArrayOf(-1, -1)
            else -> intArrayOf(-1, -1)
        }
    }
}
