package ixvelio.app.remove.screen.preview

import app.remove.graphic.GraphicView
import app.remove.graphic.TextGraphicView
import vs.StickerListener
import vs.StickerState
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustCallbacks
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustmentItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem

/**
 * The preview screen's adjust listener: every selection or value change hands over the whole
 * adjustment (the selected one and each item's value, keyed by id).
 */
fun AdjustMenuView.setAdjustListener(listener: (AdjustState) -> Unit) {
    val values = linkedMapOf<String, Float>()
    setAdjustListener(object : AdjustCallbacks {
        override fun onAdjustSelected(item: AdjustmentItem) = listener(AdjustState(item.id, values.toMap()))

        override fun onAdjustValueChanged(item: AdjustmentItem) {
            values[item.id] = item.value
            listener(AdjustState(item.id, values.toMap()))
        }

        override fun onAdjustListUpdated(list: List<FilterItem>) {
            list.forEach { values[it.id] = it.value }
        }
    })
}

/**
 * The preview canvas's graphic listener: a tap on a text graphic selects that text by its style
 * id; the other canvas events change nothing on the screen.
 */
interface PreviewGraphicListener : StickerListener {
    fun onGraphicSelected(id: String)

    override fun onGraphicClicked(graphicView: GraphicView?) {
        (graphicView as? TextGraphicView)?.editorTextStyle?.let { onGraphicSelected(it.id.toString()) }
    }

    override fun onGraphicsChanged(state: StickerState) {}

    override fun onGraphicsDeselected() {}

    override fun onTextEdit(textGraphic: TextGraphicView, isEdited: Boolean) {}
}
