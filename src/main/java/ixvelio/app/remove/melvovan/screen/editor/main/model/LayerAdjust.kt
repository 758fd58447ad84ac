package ixvelio.app.remove.melvovan.screen.editor.main.model

import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentHolder

/** One adjustment of a layer at [progress] (0..100): its filter, set through the controller its holder picks. */
class LayerAdjust(val type: AdjustType, val progress: Int) : AdjustmentHolder(type.createFilter()) {
    init {
        adapter.applyProgress(progress)
    }

    val filter get() = adapter.filter

    override fun equals(other: Any?): Boolean = other is LayerAdjust && other.type == type && other.progress == progress

    override fun hashCode(): Int = type.hashCode() * 31 + progress
}
