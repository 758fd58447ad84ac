/*
 * Describes the template's bottom layer for the layer list and canvas as an immutable value:
 * locked and shown unless told otherwise, never a sample, and without outline or shadow.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.net.Uri
import app.menu.LayerItem
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/** The bottom layer: an image ([uri]) that covers the canvas, or the plain [color] ("#ffffff") where it has none. */
data class EditorMenuBackgroundItem(
    override val id: String,
    val uri: Uri?,
    val color: String?,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = true,
    override val isShow: Boolean = true,
    override val adjusts: List<LayerAdjust> = emptyList(),
) : LayerItem {
    override val isSample: Boolean get() = false
    override val outline: LayerOutline get() = LayerOutline.None
    override val shadow: LayerShadow get() = LayerShadow.None

    /**
     * Outline and shadow passed in are dropped, so the background keeps None for both; id, uri and
     * color stay as they are.
     */
    override fun with(
        transformInfo: LayerTransformInfo, isLocked: Boolean, isShow: Boolean,
        outline: LayerOutline, shadow: LayerShadow, adjusts: List<LayerAdjust>,
    ) = copy(transformInfo = transformInfo, isLocked = isLocked, isShow = isShow, adjusts = adjusts)
}
