/*
 * Describes one scanned page as a Parcelable so it can travel between Android components. An empty
 * uri marks a new-part placeholder, and a uri not starting with "/" is treated as content rather
 * than a file path.
 */
package com.rendanex.pdfscanner.model

import android.os.Parcel
import android.os.Parcelable

class ScanPart (
    var uri:String,
    var isSelect:Boolean  = false,
    var maskPath:String = "",
    var isProcessing:Boolean = false,
    var pageIndex:Int = 0
        ):Parcelable {

    fun isNewPart():Boolean {
        return uri.isEmpty()
    }

    fun isContent():Boolean {
        return !isNewPart() && !uri.startsWith("/")
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the constructor argument order that createFromParcel reads back;
     * booleans travel as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeString(maskPath)
        dest.writeInt(if (isProcessing) 1 else 0)
        dest.writeInt(pageIndex)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScanPart> {
            // Both strings are written from non-null properties, so the !! assertions hold for
            // parcels written by writeToParcel.
            override fun createFromParcel(p: Parcel): ScanPart =
                ScanPart(p.readString()!!, p.readInt() != 0, p.readString()!!, p.readInt() != 0, p.readInt())

            override fun newArray(size: Int): Array<ScanPart?> = arrayOfNulls(size)
        }
    }

}
