/*
 * Background jobs on a viewer's document, chosen by kind; the table-of-contents result is
 * delivered into an open TableContentDialogFragment tagged "TabContentDialog".
 */
package app.viewer

import android.widget.Toast
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.databinding.DialogTableContentBinding
import com.rendanex.pdfscanner.model.TableContent

/**
 * Runs one of three jobs picked by kind: 0 resets the document, 1 clears it and then closes the
 * activity, and any other value loads the table of contents for all of the document's pages.
 */
class TabContentCallback(val activity: BaseFileViewerActivity<*>, val kind: Int) : AsyncCallback(null) {
    override fun doInBackground(arg: Any?): Any? {
        when(kind){
            0->{
                activity.document?.reset()
                return null
            }
            1->{
                activity.document?.clear()
                return null
            }
            else->{
                // getContentsPageCount is passed to loadPage, and onResult reads the returned
                // value as a list of TableContent.
                return activity.document!!.loadPage(activity.getContentsPageCount())
            }
        }
    }

    override fun onResult(result: Any?, error: Exception?) {
        when(kind){
            // A reset needs no follow-up.
            0->{

            }
            1->{
                // The activity is closed only after clear has returned.
                if(!activity.isFinishing)
                    activity.finish()
            }
            else->{
                val list = result as List<TableContent>?
                if(!activity.isFinishing){
                    if(error==null){
                        val dialog = activity.supportFragmentManager
                            .findFragmentByTag("TabContentDialog") as? TableContentDialogFragment
                        // With no dialog open, the loaded list is dropped.
                        if(dialog!=null){
                            list!!
                            val items = dialog.items
                            // The dialog's items are replaced, and the adapter is told of
                            // list.size inserts starting at 0 (e.g. 12 entries become positions 0
                            // to 11); then the list runs its layout animation.
                            items.clear()
                            items.addAll(list)

                            val binding = dialog.binding as DialogTableContentBinding?
                            if(binding!=null){
                                binding.listView.adapter?.notifyItemRangeInserted(0,list.size)
                            }
                            (dialog.binding as DialogTableContentBinding?)?.listView?.startLayoutAnimation()
                        }
                    }else{
                        val dialog = activity.supportFragmentManager
                            .findFragmentByTag("TabContentDialog") as? TableContentDialogFragment

                        // On failure the dialog is closed and the error message is shown as a
                        // toast.
                        dialog?.dismiss()

                        Toast.makeText(activity,error.message,Toast.LENGTH_SHORT).show()
                    }

                }
            }
        }
    }
}
