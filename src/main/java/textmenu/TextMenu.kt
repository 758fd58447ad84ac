package textmenu

import android.graphics.Color
import android.graphics.Typeface
import app.editor.compose.AppUtils
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** Receives the text style picked in the text menu. */
interface TextMenuListener {
    fun onTabMenuSelected(style: TextStyleBuilder)
}

/** A page of the text menu. */
open class TextTab(val title: String, val items: List<TextStyleBuilder>)

/** The page of recently used styles; it starts empty. */
object DefaultTextTab : TextTab("Recent", emptyList())

class TextMenuItems(val tabs: List<TextTab>) {
    companion object {
        private fun styles(prefix: String, size: Float, vararg colors: Int) =
            colors.mapIndexed { index, color -> TextStyleBuilder("$prefix$index", size, color) }

        /** The recent page, then the plain and the colourful styles. */
        @JvmField
        val DEFAULT = TextMenuItems(
            listOf(
                DefaultTextTab,
                TextTab("Basic", styles("basic", 24f, Color.WHITE, Color.BLACK, Color.GRAY)),
                TextTab("Color", styles("color", 28f, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA)),
            )
        )
    }
}

/** Shows the selected tab's title in bold. */
class TabSelectedCallback : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = AppUtils.setSecondaryTextStyle(tab, Typeface.BOLD)

    override fun onTabUnselected(tab: TabLayout.Tab) = AppUtils.setSecondaryTextStyle(tab, Typeface.NORMAL)

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
