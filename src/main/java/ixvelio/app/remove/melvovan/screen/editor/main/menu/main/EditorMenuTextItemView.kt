/*
 * Inflates a text layer's row and keeps its title, preview, lock and eye views in a
 * ClothItemBinding. The item, the lock and eye flags and the click listener are set through plain
 * setters. Those setters only store values; nothing in this class updates the row's views or
 * attaches the listener.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ui.binding.ClothItemBinding

/** A text layer's row in the layer list: the text, a preview in its style, its lock and its eye. */
class EditorMenuTextItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Made once in init from the four views found by id.
     */
    @JvmField
    val binding: ClothItemBinding

    /**
     * Only stored; no view here is given it.
     */
    @JvmField
    var clickListener: View.OnClickListener? = null

    @JvmField
    var eyeShow = false

    @JvmField
    var locked = false
    /**
     * Null until setItem is called.
     */
    private var item: EditorMenuTextItem? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.editor_main_menu_text_item_view, this)
        // requireViewById throws if the inflated layout lacks any of the four ids.
        binding = ClothItemBinding(this, requireViewById(R.id.title), requireViewById(R.id.preview), requireViewById(R.id.lock_icon), requireViewById(R.id.eye_icon))
    }

    /**
     * Throws UninitializedPropertyAccessException when read before setItem.
     */
    fun getItem(): EditorMenuTextItem = item ?: throw UninitializedPropertyAccessException("item")

    fun setItem(item: EditorMenuTextItem) {
        this.item = item
    }

    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    fun setEyeShow(show: Boolean) {
        eyeShow = show
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }
}
