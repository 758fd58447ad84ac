package app.menu

import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/** One layer of the layer editor as its menus list it: where it sits, its look and its state. */
interface LayerItem {
    val id: String
    val transformInfo: LayerTransformInfo
    val isLocked: Boolean
    val isShow: Boolean

    /** A stand-in image of the template that the user is meant to replace. */
    val isSample: Boolean
    val outline: LayerOutline
    val shadow: LayerShadow
    val adjusts: List<LayerAdjust>

    /** This layer with the given parts changed. */
    fun with(
        transformInfo: LayerTransformInfo = this.transformInfo,
        isLocked: Boolean = this.isLocked,
        isShow: Boolean = this.isShow,
        outline: LayerOutline = this.outline,
        shadow: LayerShadow = this.shadow,
        adjusts: List<LayerAdjust> = this.adjusts,
    ): LayerItem
}
