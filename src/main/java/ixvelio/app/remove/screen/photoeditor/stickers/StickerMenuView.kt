/*
 * Shows a horizontal strip of sticker tabs above a ViewPager2 with one page per tab, and the
 * default tab always comes first. setStickerTabs builds the tab list and a new pager adapter, then
 * selects the first pack. Pager swipes and selectTab both keep the strip's highlighted tab in
 * step. A sticker tapped on any page is stored as selectedSticker, then sent to the listener
 * wrapped in a StickerSelection.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import callback.ViewCallbacks
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerAdapter

/** The sticker menu: the packs' tabs above a pager of their stickers; a picked sticker goes to [listener]. */
class StickerMenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var listener: StickerSelectionListener? = null
        private set

    /** The sticker picked last. */
    var selectedSticker: StickerItem? = null
        private set

    /**
     * Holds the default tab followed by the packs. Pager positions index into this list.
     */
    private var tabs: List<StickerTab> = emptyList()

    private val controller = StickerTabEpoxyController().apply { setCallbacks(ViewCallbacks(this@StickerMenuView, 23)) }

    val tabList = EpoxyRecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    val pager = ViewPager2(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    init {
        orientation = VERTICAL
        tabList.setController(controller)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A position outside tabs clears the highlight.
                controller.selectedTab = tabs.getOrNull(position)
            }
        })
    }

    fun setStickerListener(listener: StickerSelectionListener) {
        this.listener = listener
    }

    /**
     * Shows the packs after the default tab, on the first pack; later calls with the same packs
     * change nothing.
     */
    fun setStickerTabs(packs: List<StickerTab>) {
        val tabs = listOf(StickerTabDefaults.DEFAULT_TAB) + packs
        // List equality compares tab by tab, so passing the same packs again keeps the current
        // adapter and page.
        if (tabs == this.tabs) return
        // The field is set before selectTab runs, because selectTab looks tabs up by index here.
        this.tabs = tabs
        controller.tabs = tabs
        // The view's context must be a FragmentActivity, or this cast throws.
        pager.adapter = StickerPagerAdapter(context as FragmentActivity, tabs) { item ->
            applySelection(this, item as StickerItem)
            listener?.onStickerSelected(StickerSelection(item))
        }
        // Index 1 is the first pack after the default tab. With no packs, nothing is selected.
        // Example: packs A and B give the tabs default, A, B, and A is shown.
        tabs.getOrNull(1)?.let { selectTab(it) }
    }

    fun selectTab(tab: StickerTab) {
        val index = tabs.indexOf(tab)
        // A tab that is not in tabs leaves the page unchanged but is still highlighted.
        if (index >= 0) pager.currentItem = index
        controller.selectedTab = tab
    }

    companion object {
        @JvmStatic
        fun applySelection(view: StickerMenuView, item: StickerItem) {
            view.selectedSticker = item
        }
    }
}
