package callback

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab

/**
 * Click callback of the editor's menus; [kind] picks the menu: 22 a filter of [receiver]'s filter
 * menu, 23 a tab of its sticker menu.
 */
class ViewCallbacks(private val receiver: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        when (kind) {
            22 -> (receiver as FilterMenuView).selectFilter(item as FilterItem)
            else -> (receiver as StickerMenuView).selectTab(item as StickerTab)
        }
        return Unit
    }
}
