package util

import android.app.Activity
import android.content.Intent

/**
 * Opens the image picker (PhotosPickerActivity, the app's Matisse screen) for up to [maxSelectable] images; the picked
 * uris come back to onActivityResult([requestCode]) as the ArrayList<Uri> extra "extra_result_selection".
 */
object GalleryPicker {
    const val PICKER_ACTIVITY = "com.rendanex.pdfscanner.ui.picker.PhotosPickerActivity"
    const val EXTRA_MAX_SELECTABLE = "extra_max_selectable"
    const val EXTRA_RESULT_SELECTION = "extra_result_selection"

    @JvmStatic
    fun open(activity: Activity, maxSelectable: Int, requestCode: Int) {
        val intent = Intent().setClassName(activity, PICKER_ACTIVITY)
        intent.putExtra(EXTRA_MAX_SELECTABLE, maxSelectable)
        activity.startActivityForResult(intent, requestCode)
    }

    /** The same from a fragment: the result comes back to the fragment's onActivityResult. */
    @JvmStatic
    fun open(fragment: androidx.fragment.app.Fragment, maxSelectable: Int, requestCode: Int) {
        val intent = Intent().setClassName(fragment.requireContext(), PICKER_ACTIVITY)
        intent.putExtra(EXTRA_MAX_SELECTABLE, maxSelectable)
        fragment.startActivityForResult(intent, requestCode)
    }
}
