/*
 * Declares the closed set of per-tool changes for an editor history entry, and the filter list's
 * built-in default tab.
 */
package editor

import imagefilter.FilterType
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState
import ixvelio.app.remove.screen.photoeditor.filter.FilterGroup
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import vs.StickerState

/** The settings a tool adds to an editor history entry. */
sealed interface EditorStateUpdate

data class AdjustChange(val adjustState: AdjustState) : EditorStateUpdate

data class StickerChange(val item: StickerState) : EditorStateUpdate

/**
 * noFilter has a null FilterType and 0f, where the three effect entries have 100f.
 */
object FilterDefaults {
    /** The entry that shows the image without a filter. */
    @JvmField
    val noFilter = FilterItem("Original", R.string.editor_tool_filter_original, null, 0f)

    /**
     * Holds the same noFilter instance as its first entry, so an identity check against noFilter
     * matches it.
     */
    @JvmField
    val defaultGroup = FilterGroup(
        R.string.editor_tool_filter_tab_default,
        listOf(
            noFilter,
            FilterItem("Gray Scale", R.string.editor_tool_filter_grayscale, FilterType.GRAYSCALE, 100f),
            FilterItem("Sketch", R.string.editor_tool_filter_sketch, FilterType.SKETCH, 100f),
            FilterItem("Invert", R.string.editor_tool_filter_invert, FilterType.INVERT, 100f),
        ),
        "Default"
    )
}
