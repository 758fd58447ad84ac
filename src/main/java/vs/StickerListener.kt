package vs

/** Told when the graphics on the editor canvas change, and when the selection is cleared. */
interface StickerListener {
    fun onGraphicsChanged(state: StickerState)

    fun onGraphicsDeselected()
}
