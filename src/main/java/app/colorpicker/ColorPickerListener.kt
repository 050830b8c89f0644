package app.colorpicker

import com.rendanex.pdfscanner.model.GraColor
import palette.ColorSelectListener

/** Colour pick of the text editor; a ColorListView reports it through [onColorPicked]. */
interface ColorPickerListener : ColorSelectListener {
    fun onColorSelected(color: GraColor)

    override fun onColorPicked(color: GraColor) = onColorSelected(color)
}
