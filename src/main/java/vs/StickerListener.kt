package vs

import app.remove.graphic.GraphicView

/**
 * Told when the graphics on the editor canvas change, when the selection is cleared, and when a
 * graphic is tapped.
 */
interface StickerListener {
    fun onGraphicsChanged(state: StickerState)

    fun onGraphicsDeselected()

    fun onGraphicClicked(graphicView: GraphicView?)
}
