/*
 * Loads the tag groups off the main thread and hands them to FileTagFragment. The background step
 * adds the default tags once, then asks the fragment's repository for files under "recent" plus
 * every stored tag. onResult then replaces the contents of the fragment's tagList in place and
 * redraws the list.
 */
package app.filetag

import android.content.SharedPreferences
import com.rendanex.base.AsyncCallback
import com.rendanex.pdfscanner.R
import com.rendanex.pdfscanner.databinding.FragmentFileTagBinding
import com.rendanex.pdfscanner.model.Tag
import app.storage.MessageHolder

class LoadFileTagsTask(val fragment: FileTagFragment) : AsyncCallback(null) {
    override fun doInBackground(param: Any?): Any? {
        val pref = (MessageHolder.getInstance().preferences as SharedPreferences)
        val f = this.fragment
        // Once this flag is stored, later runs skip the defaults and use only the saved tags.
        if (!pref.getBoolean(DEFAULT_KEY, false)) {
            val defaultTags = f.resources.getStringArray(R.array.default_tags)
            for (s in defaultTags) {
                Tag.addTag(s)
            }
            (MessageHolder.getInstance().preferences as SharedPreferences).edit().putBoolean(DEFAULT_KEY, true).apply()
        }

        val tagNames = ArrayList<String>()
        // The name "recent" is added ahead of the stored tags, and the adapter gives that name its
        // localized header.
        tagNames.add("recent")
        for (tag in Tag.list()) {
            tagNames.add(tag.name)
        }

        return f.tagRepository!!.getFilesByTags(tagNames)
    }



    override fun onResult(data: Any?, e: Exception?) {
        val fileTags = data as List<*>?

        val f = this.fragment
        // Results are dropped on error, on null data, or when the fragment is not added.
        if ((f.isAdded && fileTags != null) && e == null) {
            val tagList = f.tagList
            // The list is cleared and refilled rather than replaced because the adapter holds this
            // same list object.
            tagList.clear()
            tagList.addAll(fileTags)

            val adapter = f.adapter
            if (adapter != null) {
                adapter.notifyDataSetChanged()
            }

            val binding = f.binding as FragmentFileTagBinding?
            if (binding != null) {
                binding.tagListView.startLayoutAnimation()
            }
        }
    }

    companion object {
        private const val DEFAULT_KEY = "create.default_tag"
    }
}
