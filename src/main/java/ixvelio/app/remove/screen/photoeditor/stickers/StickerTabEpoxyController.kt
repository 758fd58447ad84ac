/*
 * Builds one StickerTabView per tab through ItemModel, shows the indicator on the selected tab,
 * and passes a tapped tab to the stored callback.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.bumptech.glide.Glide
import ixvelio.app.remove.screen.photoeditor.view.ItemModel

/** The sticker packs' tabs; a click hands the tab to the callbacks. */
class StickerTabEpoxyController : EpoxyController() {

    private var callbacks: ((Any?) -> Any?)? = null

    var tabs: List<StickerTab> by ControllerRebuildObserver(emptyList(), this, 0)

    var selectedTab: StickerTab? by ControllerRebuildObserver(null, this, 1)

    fun setCallbacks(callbacks: (Any?) -> Any?) {
        this.callbacks = callbacks
        requestModelBuild()
    }

    override fun buildModels() {
        tabs.forEachIndexed { index, tab ->
            val isSelected = tab == selectedTab
            // The key holds position, icon url and selection, so a tab is rebound only when one of
            // these changes. A different resId alone does not count.
            ItemModel("$index:${tab.iconUrl}:$isSelected", { StickerTabView(it, null) }) { view ->
                view.setItem(tab)
                view.setItemSelected(isSelected)
                // INVISIBLE keeps the indicator's space, so tabs do not shift when the selection
                // moves.
                view.binding.indicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
                // A tab without an icon url shows its bundled resId instead of an image loaded
                // with Glide.
                if (tab.iconUrl.isEmpty()) {
                    view.binding.imageView.setImageResource(tab.resId)
                } else {
                    Glide.with(view).load(tab.iconUrl).into(view.binding.imageView)
                }
                view.setClickListener { callbacks?.invoke(tab) }
                view.setOnClickListener(view.clickListener)
            }.id(index.toLong()).addTo(this)
        }
    }
}
