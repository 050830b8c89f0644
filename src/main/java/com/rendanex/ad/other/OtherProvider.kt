/*
 * Keeps a list of OtherItem entries in a JSON file under the app's data directory, downloads that
 * file from Firebase Storage when it is older than five hours, and fills an OtherView with a
 * random entry. fetchOtherData only refreshes the file on disk; the in-memory list is read from it
 * lazily by prepareListSyc or suggestOther, so a later download is not picked up while the list is
 * non-empty.
 */
package com.rendanex.ad.other

import com.google.gson.Gson
import config.RemoteConfig

import android.content.Context
import android.util.Log

import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.rendanex.ad.view.OtherView

import java.io.File


class OtherProvider(var context:Context):IOtherProvider {
	/**
	 * Null until read from the cache file, and stays null when the file is absent, empty or
	 * unparsable.
	 */
	private var lists:List<OtherItem>? = null
	private val OTHER_URL:String = "gs://sample-bucket.example/other"
	override fun prepareListSyc() {
		Log.d("OtherProvider", "prepareListSyc: ")
		if(lists.isNullOrEmpty()) {
			lists = otherList()
		}
	}
	
	override fun all():List<OtherItem>? {
		return lists
	}
	
	override fun fetchOtherData(callback:((Boolean) -> Unit)?) {
		Log.d("OtherProvider", "fetchOtherData: ")
		val file = File(dataFile(), "other.json")
		var name = RemoteConfig.getInstance().getString("judi_other_name")
		// An empty remote value falls back to the name other, giving the path
		// OTHER_URL/other.json.
		if(name.length == 0) name = "other"
		// a downloaded file younger than five hours is used as it is
		if(file.exists() && file.lastModified() > 0 &&
			System.currentTimeMillis() - file.lastModified() <= 5 * 3600 * 1000) {
			// The callback gets true both for a fresh cached file and after a download; false
			// comes only from a failed download.
			callback?.invoke(true)
			return
		}
		val storageRef:StorageReference = FirebaseStorage.getInstance().getReferenceFromUrl("${OTHER_URL}/${name}.json")
		// The download writes straight into the cache file and the listeners run later, so this
		// method returns before the file is ready.
		val task = storageRef.getFile(file)
		task.addOnSuccessListener { snapshot:FileDownloadTask.TaskSnapshot -> onDownloadSuccess(file, callback, snapshot) }
		task.addOnFailureListener { e:Exception -> onFetchError(callback, e) }
	}
	
	override fun show(otherView:OtherView) {
		var other = suggestOther(otherView.attrLabel)
		if(other != null) {
			otherView.fillItem(other)
		}
	}
	
	private fun dataFile():File {
		val dataFile = File(context.dataDir, "others")
		if(!dataFile.exists()) dataFile.mkdirs()
		return dataFile
	}
	
	private fun otherList():List<OtherItem>? {
		Log.d("OtherProvider", "otherList: ")
		val file = File(dataFile(), "other.json")
		// A missing or zero-length file, a read or parse exception, or a null parse result all end
		// in null.
		if(file.exists() && file.length() > 0) {
			try {
				val json = file.readText()
				if(json.isNotEmpty()) {
					// Gson yields null for a JSON null literal, hence the nullable cast; the array
					// is then copied into an ArrayList.
					val items = Gson().fromJson(json, Array<OtherItem>::class.java) as Array<OtherItem>?
					if(items != null) return ArrayList(items.toList())
				}
			} catch(e:Exception) {
				Log.d("OtherProvider", "otherList: ", e)
			}
		}
		return null
		
	}
	
	override fun suggestOther(pkg:String?):OtherItem? {
		// Only a null list triggers a reload here, whereas prepareListSyc also reloads an empty
		// one.
		if(lists == null) {
			lists = otherList()
		}
		if(pkg == null || pkg.length == 0) {
			lists?.let {
				return it.randomOrNull()
			}
		} else {
			lists?.let {
				val mp = ArrayList<OtherItem>();
				for(item in it) {
					// Case-sensitive match; entries equal to pkg are left out, e.g. pkg b among a,
					// b, c leaves a or c to pick from.
					if(!item.pkg.equals(pkg, false)) {
						mp.add(item)
					}
				};
				// If every entry matches pkg or the list is empty, null is returned and show
				// leaves the view untouched.
				return mp.randomOrNull()
			}
		}
		return null
	}
	
	companion object {
		@JvmStatic
		fun onFetchError(callback:((Boolean) -> Unit)?, e:Exception) {
			callback?.invoke(false)
		}
		
		@JvmStatic
		fun onDownloadSuccess(
			file:File, callback:((Boolean) -> Unit)?, snapshot:FileDownloadTask.TaskSnapshot) {
			// Stamping the current time restarts the five-hour freshness window that
			// fetchOtherData checks.
			file.setLastModified(System.currentTimeMillis())
			callback?.invoke(true)
		}
	}
}
