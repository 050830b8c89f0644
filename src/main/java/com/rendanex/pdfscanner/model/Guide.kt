/*
 * Makes a url and msg string pair Parcelable: writeToParcel writes url and then msg, and CREATOR
 * reads them back in that order.
 */
package com.rendanex.pdfscanner.model

import android.os.Parcel
import android.os.Parcelable

class Guide(
    var url: String = "",
    var msg: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(url)
        dest.writeString(msg)
    }

    companion object CREATOR : Parcelable.Creator<Guide> {
        /**
         * The read order must match writeToParcel, url first and then msg.
         */
        override fun createFromParcel(parcel: Parcel): Guide {
            return Guide(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(i: Int): Array<Guide?> {
            return arrayOfNulls(i)
        }
    }

}
