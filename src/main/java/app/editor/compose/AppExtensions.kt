package app.editor.compose

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

object AppExtensions {
    /** True when [tool] is for subscribers only. */
    @JvmStatic
    fun isPremiumTool(tool: EditorTool): Boolean = tool.premium
}
