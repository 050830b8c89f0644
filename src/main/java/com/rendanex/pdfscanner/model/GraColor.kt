/*
 * Describes a fill as a named list of color ints plus a gradient direction. One entry or fewer
 * counts as TYPE_SOLD and more counts as TYPE_GRADIENT, while the companion builds ready-made
 * instances.
 */
package com.rendanex.pdfscanner.model

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

data class GraColor(
    var name: String = "",
    var colors: MutableList<Int> = mutableListOf(0),
    var orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
) : SelectItem(false), Cloneable {
    companion object {
        var TYPE_SOLD = 0x01
        var TYPE_GRADIENT = 0x02
        fun white(): GraColor {
            return GraColor("WHITE", mutableListOf(Color.WHITE))
        }

        fun test(): GraColor {
            return GraColor("test", mutableListOf(Color.BLUE, Color.RED))
        }

        fun black(): GraColor {
            return GraColor("BLACK", mutableListOf(Color.BLACK))
        }

        fun transparent(): GraColor {
            return GraColor("TRANSPARENT", mutableListOf(Color.TRANSPARENT))
        }

        fun acc(): GraColor {
            return GraColor("ff1b6b", mutableListOf(-58517))
        }
    }

    public override fun clone(): GraColor {
        val graColor = GraColor()
        graColor.name = name
        // Copies the list, so changing the clone's colors leaves this instance unchanged.
        graColor.colors = colors.toMutableList()
        graColor.orientation = orientation
        return graColor
    }

    fun type(): Int {
        // An empty list also counts as TYPE_SOLD: for [] this returns TYPE_SOLD, and soldColor()
        // gives 0.
        if (colors.size <= 1) {
            return TYPE_SOLD
        } else {
            return TYPE_GRADIENT
        }
    }

    fun isSold(): Boolean {
        return type() == TYPE_SOLD
    }

    fun isNone(): Boolean {
        // True for a single entry of 0, such as transparent(), and also for an empty list, because
        // soldColor() falls back to 0.
        return isSold() && soldColor() == 0
    }

    fun soldColor(): Int {
        return if (colors.isNotEmpty()) colors.last() else 0
    }
}
