package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import du.ImageMenuClick
import ixvelio.app.remove.R

/** An image layer's row in the layer list: its picture, its lock and its eye; taps go to [callback]. */
class EditorMenuImageView(context: Context) : LinearLayout(context) {
    lateinit var item: EditorMenuImageItem

    /** Told the view tapped (the row, its lock or its eye) and the row's item; a lock tap hands the item already toggled. */
    var callback: ((View, EditorMenuImageItem) -> Unit)? = null

    /** Told a colour ("#rrggbb") picked for the item. */
    var colorCallback: ((EditorMenuImageItem, String) -> Unit)? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.editor_menu_image_view, this)
        val select = ImageMenuClick(this, 2)
        setOnClickListener { select(it) }
        val lock = ImageMenuClick(this, 4)
        requireViewById<View>(R.id.lock_icon).setOnClickListener { lock(it) }
        val eye = ImageMenuClick(this, 5)
        requireViewById<View>(R.id.eye_icon).setOnClickListener { eye(it) }
    }

    fun bind(item: EditorMenuImageItem, title: String) {
        this.item = item
        requireViewById<ImageView>(R.id.thumb).load(item.uri) { placeholder(R.drawable.ic_image_place_holder) }
        requireViewById<TextView>(R.id.title).text = title
        requireViewById<ImageView>(R.id.lock_icon)
            .setImageResource(if (item.isLocked) R.drawable.ic_lock_black_24dp else R.drawable.ic_unlock_black_24dp)
        requireViewById<ImageView>(R.id.eye_icon)
            .setImageResource(if (item.isShow) R.drawable.ic_eye_show_black_24dp else R.drawable.ic_eye_hidden_black_24dp)
    }
}
