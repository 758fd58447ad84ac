package vs

import app.remove.graphic.GraphicView
import app.remove.graphic.TextGraphicView

/**
 * Told when the graphics on the editor canvas change, when the selection is cleared, when a
 * graphic is tapped, and when a text is to be edited.
 */
interface StickerListener {
    fun onGraphicsChanged(state: StickerState)

    fun onGraphicsDeselected()

    fun onGraphicClicked(graphicView: GraphicView?)

    fun onTextEdit(textGraphic: TextGraphicView, isEdited: Boolean)
}
