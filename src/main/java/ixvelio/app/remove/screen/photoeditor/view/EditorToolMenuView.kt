/*
 * Inflates the tool menu layout and shows at most one of its five sub-menus, the one matching the
 * tool passed to setTool. The same call records that tool as currentTool for callers to read back.
 * Until setTool is first called, currentTool is null and each sub-menu's visibility is whatever
 * the layout defines.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import ui.binding.ViewEditorToolMenuBinding
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

class EditorToolMenuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    val binding = ViewEditorToolMenuBinding.inflate(LayoutInflater.from(context), this)

    val menuCrop get() = binding.menuCrop
    val menuFilter get() = binding.menuFilter
    val menuAdjust get() = binding.menuAdjust
    val menuSticker get() = binding.menuSticker
    val menuText get() = binding.menuText

    var currentTool: EditorTool? = null
        private set

    /**
     * Every sub-menu's visibility is set on each call, so a tool outside these five hides all of
     * them.
     */
    fun setTool(menu: EditorTool) {
        this.currentTool = menu

        binding.menuCrop.isVisible = menu == EditorTool.CROP
        binding.menuFilter.isVisible = menu == EditorTool.FILTER
        binding.menuAdjust.isVisible = menu == EditorTool.ADJUST
        binding.menuSticker.isVisible = menu == EditorTool.STICKERS
        binding.menuText.isVisible = menu == EditorTool.TEXT
    }
}
