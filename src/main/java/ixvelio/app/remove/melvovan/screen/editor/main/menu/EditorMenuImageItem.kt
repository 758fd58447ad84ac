/*
 * Describes an image layer of the editor as an immutable value for the canvas and the layer list,
 * carrying its placement, lock, visibility, sample flag, outline, shadow and adjusts along with
 * its picture. Edits produce new copies through with or copy rather than changing an item in
 * place.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.net.Uri
import app.menu.LayerItem
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/**
 * An image layer: its [uri], a tint [color] ("#rrggbb", for one-colour graphics), and the lighter
 * version shown while auto-light is on.
 */
data class EditorMenuImageItem(
    override val id: String,
    val uri: Uri,
    val color: String? = null,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val isSample: Boolean = false,
    override val outline: LayerOutline = LayerOutline.None,
    override val shadow: LayerShadow = LayerShadow.None,
    override val adjusts: List<LayerAdjust> = emptyList(),
    val autoLightUri: Uri? = null,
    val isAutoLightOn: Boolean = false,
) : LayerItem {
    /**
     * Copies all six shared properties; id, uri, color, isSample and both auto-light fields are
     * kept unchanged.
     */
    override fun with(
        transformInfo: LayerTransformInfo, isLocked: Boolean, isShow: Boolean,
        outline: LayerOutline, shadow: LayerShadow, adjusts: List<LayerAdjust>,
    ) = copy(
        transformInfo = transformInfo, isLocked = isLocked, isShow = isShow,
        outline = outline, shadow = shadow, adjusts = adjusts,
    )
}
