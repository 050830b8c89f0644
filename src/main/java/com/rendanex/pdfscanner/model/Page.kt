/*
 * Models one page as a list of Part objects plus selection, processing and result state, and makes
 * it Parcelable. writeToParcel writes booleans as ints and the parts as a count followed by each
 * Part. CREATOR reads the fields back in exactly that order.
 */
package com.rendanex.pdfscanner.model

import android.os.Parcel
import android.os.Parcelable

class Page(
    var isSelect: Boolean = false,
    var parts: MutableList<Part> = mutableListOf(),
    var enable: Boolean = true,
    var resultPath: String = "",
    var recentAdd: Boolean = false,
    var isProcessing: Boolean = false,
    var pageIndex: Int = 0
) : Parcelable {

    fun singlePart(): Part {
        // Throws NoSuchElementException when parts is empty.
        return parts.last()
    }

    fun currentResultPath(): String {
        // An empty resultPath falls back to the last part's currentUri().
        return if (resultPath.isEmpty()) singlePart().currentUri() else resultPath
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeInt(if (isSelect) 1 else 0)
        // The count comes before the parts, so the reader knows how many Part records to read.
        dest.writeInt(parts.size)
        parts.forEach {
            it.writeToParcel(dest, i)
        }
        dest.writeInt(if (enable) 1 else 0)
        dest.writeString(resultPath)
        dest.writeInt(if (recentAdd) 1 else 0)
        dest.writeInt(if (isProcessing) 1 else 0)
        dest.writeInt(pageIndex)
    }

    companion object CREATOR : Parcelable.Creator<Page> {
        override fun createFromParcel(parcel: Parcel): Page {
            // Any nonzero int reads back as true.
            val isSelect = parcel.readInt() != 0
            val count = parcel.readInt()
            val parts = ArrayList<Part>(count)
            for (i in 0 until count) {
                parts.add(Part.CREATOR.createFromParcel(parcel))
            }
            val enable = parcel.readInt() != 0
            val resultPath = parcel.readString()!!
            val recentAdd = parcel.readInt() != 0
            val isProcessing = parcel.readInt() != 0
            val pageIndex = parcel.readInt()
            return Page(isSelect, parts, enable, resultPath, recentAdd, isProcessing, pageIndex)
        }

        override fun newArray(i: Int): Array<Page?> {
            return arrayOfNulls(i)
        }
    }
}
