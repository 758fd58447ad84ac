/*
 * One text layer as an immutable LayerItem. The id and its TextItem stay fixed. with returns a
 * copy in which the transform, lock, visibility, outline, shadow and adjustments are replaced.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import app.menu.LayerItem
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/** A text layer: its words and style in [textItem]. */
data class EditorMenuTextItem(
    override val id: String,
    val textItem: TextItem,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val outline: LayerOutline = LayerOutline.None,
    override val shadow: LayerShadow = LayerShadow.None,
    override val adjusts: List<LayerAdjust> = emptyList(),
) : LayerItem {
    /**
     * A text layer is never a sample.
     */
    override val isSample: Boolean get() = false

    /** The name the layer list shows: the text itself. */
    val title: String get() = textItem.text

    /**
     * The id and textItem always carry over from this item; each of the six parameters replaces
     * its field, so a caller passes the current value for any field it keeps.
     */
    override fun with(
        transformInfo: LayerTransformInfo, isLocked: Boolean, isShow: Boolean,
        outline: LayerOutline, shadow: LayerShadow, adjusts: List<LayerAdjust>,
    ) = copy(
        transformInfo = transformInfo, isLocked = isLocked, isShow = isShow,
        outline = outline, shadow = shadow, adjusts = adjusts,
    )
}
