/*
 * Holds one tag group row and turns its clicks into dispatcher calls. A tap on any of the four
 * file slots reports the row position with slot index 0 to 3. Any other tapped view opens the
 * group through ManagerHolder with an ActionCallback built for the owning FileTagFragment.
 */
package app.filetag

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.rendanex.base.BaseViewHolder
import app.bridge.ActionDispatcher
import android.util.Log
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.ui.view.FileInfoView
import common.ActionCallback
import shared.ManagerHolder

class TagGroupHolder(view: View, listener: ActionDispatcher?) : BaseViewHolder(view),
    View.OnClickListener {
    val listener: ActionDispatcher?
    val titleView: AppCompatTextView = view.findViewById(R.id.title_view)
    val emptyView: View = view.findViewById(R.id.empty_view)
    /**
     * Order matters: a slot's index in this list equals the index onClick reports and the file
     * index the adapter binds into it.
     */
    val fileViews: ArrayList<FileInfoView> = arrayListOf(
        view.findViewById(R.id.file_view1),
        view.findViewById(R.id.file_view2),
        view.findViewById(R.id.file_view3),
        view.findViewById(R.id.file_view4)
    )

    init {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.file_view1 -> {
                    listener?.onFileItemClick(bindingAdapterPosition, 0)
                }

                R.id.file_view2 -> {
                    listener?.onFileItemClick(bindingAdapterPosition, 1)
                }

                R.id.file_view3 -> {
                    listener?.onFileItemClick(bindingAdapterPosition, 2)
                }

                R.id.file_view4 -> {
                    listener?.onFileItemClick(bindingAdapterPosition, 3)
                }

                else -> {
                    // This branch needs a non-null ManagerHolder instance and a dispatcher whose
                    // payload is a FileTagFragment, or it throws.
                    if (listener != null) {
                        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder no
                        // longer has a bound position when the click arrives.
                        val position = bindingAdapterPosition
                        Log.d("HomeActivity", "onGroupClick: " + position)
                        val manager = ManagerHolder.instance!!
                        val owner = listener.payload as FileTagFragment
                        manager.execute(owner.requireActivity(), ActionCallback(position, 2, owner))
                    }
                }
            }
        }
    }
}
