package com.rendanex.pdfscanner.model

import L7.k_2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ScanPart (
    var uri:String,
    var isSelect:Boolean  = false,
    var maskPath:String = "",
    var isProcessing:Boolean = false,
    var pageIndex:Int = 0
        ):Parcelable {

    /**
     * An empty uri marks a new part; isContent is then always false.
     */
    fun isNewPart():Boolean {
        return uri.isEmpty()
    }

    fun isContent():Boolean {
        return !isNewPart() && !k_2.m(uri, "/")
    }

}
