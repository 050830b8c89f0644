/*
 * Handles clicks on the perspective editing screen. Each listener instance is bound to one fixed
 * action by caseId and reads or writes the fragment's view binding. Case 0 either leaves the scale
 * view or hands the image view's bitmap to a PerspectiveTask through loadAdAsync. Case 1 closes
 * the editor and writes fill type, rotation, edit path and corner points onto the activity's
 * selected part before reloading its preview. The other cases toggle selection flags, reset or
 * detect the quad, rotate in 90 degree steps, or change the scale type; case 1 later reads those
 * flags and fragment.retryCount.
 */
package app.filter

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentPerspectiveBinding
import com.rendanex.pdfscanner.ui.scan.PageEditorActivity

// One listener class for the perspective screen's buttons; caseId picks the button.
class PerspectiveClickListener(
    val fragment: PerspectiveFragment,
    val caseId: Int
) : View.OnClickListener {
    /**
     * Dispatch uses the constructor's caseId, not view.id, so the view that was clicked does not
     * choose the branch, and any caseId outside 0 to 6 falls into the else branch.
     */
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val binding = fragment.binding as FragmentPerspectiveBinding

                // While the switcher shows the scale view, this button acts as back: it hides
                // button2 and layoutOne and flips the switcher to its previous child; otherwise it
                // starts the perspective work.
                if (binding.viewSwitcher.currentView.id == R.id.scaleTypeView) {
                    binding.button2.visibility = View.GONE
                    binding.layoutOne.visibility = View.GONE
                    binding.viewSwitcher.showPrevious()
                } else {
                    // The nullable cast lets a missing binding reach the same path as a missing
                    // bitmap: a short toast is shown and nothing is queued.
                    val binding = fragment.binding as FragmentPerspectiveBinding?
                    if (binding == null || binding.perspectiveImageView.bitmap == null) {
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.msg_perspective_fail_no_selection,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    // showLoading runs before the task is handed off under the "wrap" key, so the
                    // loading state is visible while that task is pending.
                    fragment.showLoading()

                    val workingBitmap: Bitmap? =
                        (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView.bitmap
                    fragment.loadAdAsync(
                        "wrap",
                        PerspectiveTask(fragment, workingBitmap)
                    )
                }
            }
            1 -> {
                // Fill type is 5 when textOne is selected and 4 otherwise; the same value goes to
                // the options tab and to the edited part below.
                val isFull = if ((fragment.binding as FragmentPerspectiveBinding).textOne.isSelected) 5 else 4
                var tab: PartOptionFragment? = null

                // With textTwo selected, the corner points and outputPath are applied; otherwise
                // the part gets the fragment's rotation, an empty editPath and no points.
                if ((fragment.binding as FragmentPerspectiveBinding).textTwo.isSelected) {
                    val callback = fragment.callback
                    if (callback != null) {
                        // part is asserted non-null, so a null part throws a NullPointerException
                        // here.
                        val part = fragment.part!!
                        val quadPoint =
                            (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView.getPerspective()
                        // Corners are stored in the order leftTop, rightTop, rightBottom,
                        // leftBottom, and anything reading points back depends on that order.
                        val pointFS: ArrayList<PointF> = arrayListOf()

                        pointFS.add(PointF(quadPoint.leftTop.x, quadPoint.leftTop.y))
                        pointFS.add(PointF(quadPoint.rightTop.x, quadPoint.rightTop.y))
                        pointFS.add(PointF(quadPoint.rightBottom.x, quadPoint.rightBottom.y))
                        pointFS.add(PointF(quadPoint.leftBottom.x, quadPoint.leftBottom.y))

                        // Store the corner points on every part that shares the same origin image
                        val activity = callback as PageEditorActivity
                        Log.d("PageEditorActivity", "savePerspectivePoint: ")
                        // Every part on the selected page whose originUri equals this part's
                        // receives the same four PointF instances, so the lists hold shared
                        // objects and mutating one point changes it for all matching parts.
                        for (existing in activity.selectedPage.parts) {
                            if (existing.originUri() == part.originUri()) {
                                // Clearing before addAll replaces the old corners instead of
                                // appending, so repeated saves leave exactly four points.
                                existing.points.clear()
                                existing.points.addAll(pointFS)
                            }
                        }
                    }

                    val path = fragment.outputPath
                    val cb = fragment.callback
                    if (cb != null) {
                        val activity = cb as PageEditorActivity
                        Log.d("PageEditorActivity", "usePerspectiveResult: " + path)

                        // Take the perspective editor off the screen
                        val perspective = activity.perspectiveFragment
                        // Removal only happens when the editor exists, is added and the activity
                        // reports isActive; commit() is asynchronous, so the fragment can still be
                        // attached while the lines below run.
                        if (perspective != null && perspective.isAdded && activity.isActive) {
                            val transaction = activity.supportFragmentManager.beginTransaction()
                            transaction.remove(activity.perspectiveFragment!!)
                            transaction.commit()
                        }

                        // Whatever occupies fragmentContainer is only updated when it is a
                        // PartOptionFragment; otherwise tab stays null and the fill type update is
                        // skipped.
                        val found =
                            activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                        if (found != null && found is PartOptionFragment) {
                            tab = found
                        }

                        tab?.updateFillTypeSelection(isFull)

                        val preview = activity.currentPagePreview
                        if (preview != null) {
                            Log.d("TAG", "updateEditPart: " + path + "/" + isFull)
                            val editPart = preview.selectedPart
                            // oldUri is captured before editPath changes, so loadPart receives the
                            // previous uri alongside the updated part.
                            val oldUri = editPart.currentUri()
                            editPart.editPath = path
                            editPart.fillType = isFull
                            // This branch stores rotation 0, while the branch without a manual
                            // quad stores fragment.retryCount.
                            editPart.bmpRol = 0
                            preview.loadPart(editPart, oldUri)
                        }
                    }
                } else {
                    val callback = fragment.callback
                    if (callback != null) {
                        // retryCount holds the degrees set by case 4, always one of 0, 90, 180 or
                        // 270.
                        val rotation = fragment.retryCount
                        val activity = callback as PageEditorActivity

                        // Take the perspective editor off the screen
                        val perspective = activity.perspectiveFragment
                        if (perspective != null && perspective.isAdded && activity.isActive) {
                            val transaction = activity.supportFragmentManager.beginTransaction()
                            transaction.remove(activity.perspectiveFragment!!)
                            transaction.commit()
                        }

                        val found =
                            activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                        if (found != null && found is PartOptionFragment) {
                            tab = found
                        }

                        tab?.updateFillTypeSelection(isFull)

                        val preview = activity.currentPagePreview
                        if (preview != null) {
                            val editPart = preview.selectedPart
                            // Clearing points drops any stored quad, and the empty editPath below
                            // leaves the part without a perspective output.
                            editPart.points.clear()
                            val oldUri = editPart.currentUri()
                            editPart.fillType = isFull
                            editPart.bmpRol = rotation
                            editPart.editPath = ""
                            preview.loadPart(editPart, oldUri)
                        }
                    }
                }
            }
            2 -> {
                // The clicked view becomes selected and textTwo is deselected before the image
                // view's quad is reset.
                view.isSelected = true
                (fragment.binding as FragmentPerspectiveBinding).textTwo.isSelected = false
                (fragment.binding as FragmentPerspectiveBinding).perspectiveImageView.resetPerspective()
            }
            3 -> {
                // The clicked view becomes selected and textThree is deselected before detection
                // is started on the fragment.
                view.isSelected = true
                (fragment.binding as FragmentPerspectiveBinding).textThree.isSelected = false
                fragment.startDetection()
            }
            4 -> {
                Log.d("PerspectiveEditor", "rotation: ")
                // Rotate in 90 degree steps, wrapping back to 0 after 270
                fragment.retryCount = fragment.retryCount + 90
                // Example: 270 + 90 = 360 exceeds 270, so retryCount wraps to 0, giving the cycle
                // 0, 90, 180, 270, 0.
                if (fragment.retryCount > 270) {
                    fragment.retryCount = 0
                }
                (fragment.binding as FragmentPerspectiveBinding).textFour.text =
                    fragment.retryCount.toString()
                // With textThree selected, the rotated result comes from a PerspectiveTask built
                // with 1 under the "rol_full" key; otherwise detection is run again.
                if ((fragment.binding as FragmentPerspectiveBinding).textThree.isSelected) {
                    fragment.showLoading()
                    fragment.loadAdAsync("rol_full",
                        PerspectiveTask(
                            fragment,
                            1
                        )
                    )
                } else {
                    fragment.startDetection()
                }
            }
            5 -> {
                // Unlike the other cases, this one toggles the clicked view instead of forcing it
                // on, then repeats the same work as rotation.
                view.isSelected = !view.isSelected
                if ((fragment.binding as FragmentPerspectiveBinding).textThree.isSelected) {
                    fragment.showLoading()
                    fragment.loadAdAsync("rol_full",
                        PerspectiveTask(fragment, 1)
                    )
                } else {
                    fragment.startDetection()
                }
            }
            6 -> {
                // Cases 6 and else each select the clicked view, deselect one text view and switch
                // scaleTypeView between CENTER_CROP and FIT_CENTER.
                view.isSelected = true
                (fragment.binding as FragmentPerspectiveBinding).textFive.isSelected = false
                (fragment.binding as FragmentPerspectiveBinding).scaleTypeView.setScaleType(
                    ImageView.ScaleType.CENTER_CROP
                )
            }
            else -> {
                view.isSelected = true
                (fragment.binding as FragmentPerspectiveBinding).textOne.isSelected = false
                (fragment.binding as FragmentPerspectiveBinding).scaleTypeView.setScaleType(
                    ImageView.ScaleType.FIT_CENTER
                )
            }
        }
    }
}

/** The host keeps the open perspective editor in its watermarkDialog field. */
private val PageEditorActivity.perspectiveFragment: PerspectiveFragment? get() = watermarkDialog
