package palette

import com.rendanex.pdfscanner.model.GraColor

/** Told which colour the user picked in a ColorListView. */
interface ColorSelectListener {
    fun onColorPicked(color: GraColor)
}
