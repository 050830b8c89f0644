/*
 * Describes an image filter whose integer type places it in a range: zero or less means none,
 * below 50 is a GPU filter, and below EXTRA (100) is a built-in filter. Built-in filters compare
 * by type, and EXTRA or above compare by shaderPath.
 */
package com.rendanex.pdfscanner.model

import com.rendanex.pdfscanner.R

data class Filter(
    var type: Int = 0,
    var thumb: String = "",
    var shaderPath: String = "",
    var isSelect: Boolean = false
) {
    fun itMe(filter: Filter): Boolean{
        return if(isDexFilter()) type == filter.type else shaderPath == filter.shaderPath
    }

    fun isNone(): Boolean{
        return type <= 0
    }

    fun isDexFilter(): Boolean{
        return type < EXTRA
    }

    fun isGPUFilter(): Boolean{
        return type < 50
    }

    /**
     * Types without a named entry, including EXTRA shaders, fall back to the none label.
     */
    fun displayNameRes(): Int{
        return when(type){
            BW1 -> R.string.filter_name_bw
            CV_GMODE -> R.string.filter_name_cvgmode
            BW2 -> R.string.filter_name_bw_2
            CV_BW -> R.string.filter_name_cvbw
            CV_MAGIC -> R.string.filter_name_cvmagic
            GRAY_SCALE -> R.string.filter_name_gray
            CV_REMOVE_SHADOW -> R.string.filter_name_cvshadow
            else -> R.string.filter_name_none
        }
    }

    companion object{
        val EXTRA = 100
        var GRAY_SCALE = 1
        var BW1 = 2
        var BW2 = 3

        var CV_BW = 50
        var CV_MAGIC = 51
        var CV_REMOVE_SHADOW = 52
        var CV_GMODE = 53

        /**
         * Only the text before the first underscore counts: "EXTRA_x" gives EXTRA, and any other
         * name gives GRAY_SCALE.
         */
        fun getTypeFromName(shaderName: String): Int {
            val parts = shaderName.split("_")
            return if(parts.isNotEmpty()){
                if(parts.first() == "EXTRA") EXTRA else GRAY_SCALE
            }else{
                GRAY_SCALE
            }
        }
    }
}
