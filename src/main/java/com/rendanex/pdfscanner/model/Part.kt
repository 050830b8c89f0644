/*
 * Holds one image part of a page (its original and edited paths, a saved rectangle, four corner
 * points, and filter, fill, mask and bmpRol settings) and carries it across a Parcel. Readers take
 * the edited path over the original while an edit exists, and setting a new original drops the
 * edit. The position and points lists become a RectF or QuadFrame only once they hold at least
 * four entries.
 */
package com.rendanex.pdfscanner.model

import android.graphics.PointF
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

import java.io.File

import app.view.QuadFrame


data class Part(private var uri: String, var editPath: String = "", var templateW: Int = 0,
                var templateH: Int = 0,
                var position: MutableList<Float> = mutableListOf(),
                var points: MutableList<PointF> = mutableListOf(),
                var filterType: Int = 0,
                var filterExtra: String = "",
                var fillType: Int = 5,
                var maskPath: String = "",
                var bmpRol: Int = 0): Parcelable, IPart {
    override fun type(): Int = 1
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Part> {
            override fun createFromParcel(p: Parcel): Part {
                // Reads fields in exactly the order writeToParcel writes them. Each list's length
                // is read first so that MutableList(n) consumes the next n items, and reordering
                // either side shifts every later field. A null string triggers !! and throws.
                return Part(p.readString()!!, p.readString()!!, p.readInt(), p.readInt(), MutableList(p.readInt()) {
                    p.readFloat()
                }, MutableList(p.readInt()) {
                    p.readParcelable(Part::class.java.classLoader)!!
                }, p.readInt(), p.readString()!!, p.readInt(), p.readString()!!, p.readInt())
            }

            override fun newArray(size: Int): Array<Part?> = arrayOfNulls(size)
        }
    }

    /**
     * An empty editPath means no edit exists, so the original uri is returned.
     */
    fun currentUri(): String = if (editPath.isEmpty()) uri else editPath

    fun originUri() = uri

    /**
     * Only an absolute path to an existing file yields its modification time, so the id changes
     * whenever that file is rewritten. Content URIs, relative paths and missing files all give
     * "init".
     */
    fun partVersionId(): String {
        val path = currentUri()
        if (path.startsWith("/")) {
            val file = File(path)
            if (file.exists()) {
                return "${file.lastModified()}"
            }
        }
        return "init"
    }

    /**
     * Clearing editPath makes currentUri return the new uri and isOrigin return true.
     */
    fun updateOriginPath(uri: String) {
        this.uri = uri
        this.editPath = ""
    }

    fun isOrigin() = editPath.isEmpty()

    /**
     * Stores left, top, right, bottom in the index order that positionRect reads back.
     */
    fun savePosition(rect: RectF) {
        position.clear()
        position.add(rect.left)
        position.add(rect.top)
        position.add(rect.right)
        position.add(rect.bottom)
    }

    override fun positionRect(): RectF? {
        // With fewer than four values there is no rectangle; values beyond index 3 are ignored.
        if (position.size < 4) {
            return null
        }
        return RectF(position[0], position[1], position[2], position[3])
    }

    fun perspectivePoint(): QuadFrame? {
        // Indices map clockwise from the top-left corner (0 left-top, 1 right-top, 2 right-bottom,
        // 3 left-bottom), and the coordinates are copied into a new QuadFrame.
        if (points.isEmpty() || points.size < 4) {
            return null
        }
        return QuadFrame().also {
            it.leftTop.x = points[0].x
            it.leftTop.y = points[0].y

            it.rightTop.x = points[1].x
            it.rightTop.y = points[1].y

            it.rightBottom.x = points[2].x
            it.rightBottom.y = points[2].y

            it.leftBottom.x = points[3].x
            it.leftBottom.y = points[3].y
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
        dest.writeString(editPath)
        dest.writeInt(templateW)
        dest.writeInt(templateH)
        // Each size is written before its items so createFromParcel knows how many to read.
        dest.writeInt(position.size)
        position.forEach {
            dest.writeFloat(it)
        }
        dest.writeInt(points.size)
        points.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(filterType)
        dest.writeString(filterExtra)
        dest.writeInt(fillType)
        dest.writeString(maskPath)
        dest.writeInt(bmpRol)
    }
}
