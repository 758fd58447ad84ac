package ixvelio.app.remove.screen.photoeditor.navigation

import ixvelio.app.remove.R

/**
 * The tools of the local editor's bottom navigation; [id] is the name logged for each. A
 * [premium] tool is for subscribers only: a free user who picks it is asked to go premium.
 */
enum class EditorTool(val id: String, val titleRes: Int, val icon: Int, val premium: Boolean = false) {
    FILTER("filter", R.string.editor_tool_filter, R.drawable.ic_filter),
    CROP("crop", R.string.editor_tool_crop, R.drawable.ic_crop),
    ADJUST("adjust", R.string.editor_tool_adjust, R.drawable.ic_adjust),
    STICKERS("stickers", R.string.editor_tool_stickers, R.drawable.ic_sticker, premium = true),
    TEXT("text", R.string.editor_tool_text, R.drawable.ic_text),
}

/** Receives the tool picked in the bottom navigation. */
interface NavigationCallbacks {
    fun onToolSelected(tool: EditorTool)
}
