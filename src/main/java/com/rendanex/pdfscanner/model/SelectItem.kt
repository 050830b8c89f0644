/*
 * Base class that gives list items an isSelected flag, kept out of serialization.
 */
package com.rendanex.pdfscanner.model

open class SelectItem (
    @Transient
    var isSelected:Boolean = false
        )
