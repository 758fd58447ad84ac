package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import du.TextMenuClick
import ixvelio.app.remove.R

/** A text layer's row in the layer list: its words, its lock and its eye; taps go to [callback]. */
class EditorMenuTextView(context: Context) : LinearLayout(context) {
    lateinit var item: EditorMenuTextItem

    /** Told the view tapped (the row, its lock or its eye) and the row's item; a lock tap hands the item already toggled. */
    var callback: ((View, EditorMenuTextItem) -> Unit)? = null

    /** Told a colour ("#rrggbb") picked for the item. */
    var colorCallback: ((EditorMenuTextItem, String) -> Unit)? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.editor_main_menu_text_item_view, this)
        val select = TextMenuClick(this, 2)
        setOnClickListener { select(it) }
        val lock = TextMenuClick(this, 1)
        requireViewById<View>(R.id.lock_icon).setOnClickListener { lock(it) }
        val eye = TextMenuClick(this, 4)
        requireViewById<View>(R.id.eye_icon).setOnClickListener { eye(it) }
    }

    fun bind(item: EditorMenuTextItem) {
        this.item = item
        requireViewById<TextView>(R.id.title).text = item.title
        requireViewById<ImageView>(R.id.lock_icon)
            .setImageResource(if (item.isLocked) R.drawable.ic_lock_black_24dp else R.drawable.ic_unlock_black_24dp)
        requireViewById<ImageView>(R.id.eye_icon)
            .setImageResource(if (item.isShow) R.drawable.ic_eye_show_black_24dp else R.drawable.ic_eye_hidden_black_24dp)
    }
}
