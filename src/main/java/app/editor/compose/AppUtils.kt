package app.editor.compose

import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

object AppUtils {
    /** Stickers and text share one view, so they count as the same tool; others only as themselves. */
    @JvmStatic
    fun isSameTool(tool: EditorTool, other: EditorTool): Boolean =
        tool == other || (tools.isStickersOrText(tool) && tools.isStickersOrText(other))

    /** Shows a tab's title in the secondary text style: normal weight, or bold for style 1. */
    @JvmStatic
    fun setSecondaryTextStyle(tab: TabLayout.Tab, style: Int) {
        (tab.view.getChildAt(1) as? android.widget.TextView)?.setTypeface(null, style)
    }
}
