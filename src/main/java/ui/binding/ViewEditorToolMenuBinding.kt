/*
 * Holds one menu view per photo editor tool: crop, filter, adjust, sticker and text. inflate
 * inflates view_editor_tool_menu without attaching and adds the result to the parent. It then
 * finds each menu by id and passes them to the constructor. The menus are plain Kotlin properties,
 * so Java callers use getters such as getMenuCrop.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView

/** The views of view_editor_tool_menu: one menu per editor tool. */
class ViewEditorToolMenuBinding(
    private val rootView: View,
    val menuCrop: CropMenuView,
    val menuFilter: FilterMenuView,
    val menuAdjust: AdjustMenuView,
    val menuSticker: StickerMenuView,
    val menuText: TextMenuView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewEditorToolMenuBinding {
            val root = inflater.inflate(R.layout.view_editor_tool_menu, parent, false)
            // Attached by hand after inflate, so the parent's layout parameters apply and the
            // menus sit after its existing children.
            parent.addView(root)
            // The order must match the constructor: crop, filter, adjust, sticker, text. A missing
            // id throws NullPointerException from !! once the view is already in parent.
            return ViewEditorToolMenuBinding(
                root,
                root.findViewById<CropMenuView>(R.id.menu_crop)!!,
                root.findViewById<FilterMenuView>(R.id.menu_filter)!!,
                root.findViewById<AdjustMenuView>(R.id.menu_adjust)!!,
                root.findViewById<StickerMenuView>(R.id.menu_sticker)!!,
                root.findViewById<TextMenuView>(R.id.menu_text)!!,
            )
        }
    }
}
