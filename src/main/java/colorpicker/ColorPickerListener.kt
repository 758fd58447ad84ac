package colorpicker

/** Told the colour of a ColorPickerView each time it changes; fromUser when a touch changed it. */
interface ColorPickerListener {
    fun onColorSelected(color: Int, fromUser: Boolean) {}
}
