/*
 * Inflates a horizontal row of six menu buttons. Each button gets a MainMenuClick built with this
 * view and the button's index in the list, 0 for insert through 5 for done.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import du.MainMenuClick
import ixvelio.app.remove.R

/** The layer editor's main menu: insert, resize, text, adjust the picked layer, background and save. */
class EditorMenuMainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Nothing in this class invokes these; each button's MainMenuClick is given this view.
     */
    var insertCallback: (() -> Unit)? = null
    var resizeCallback: (() -> Unit)? = null
    var addTextCallback: (() -> Unit)? = null
    var layerCallback: (() -> Unit)? = null
    var replaceBackgroundCallback: (() -> Unit)? = null
    var onDoneCallback: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_editor_menu_main, this)
        // This order fixes the index each button sends, so reordering the ids changes which action
        // a button gives.
        listOf(R.id.menu_insert, R.id.menu_resize, R.id.menu_text, R.id.menu_adjust, R.id.menu_background, R.id.menu_done)
            .forEachIndexed { action, id ->
                val click = MainMenuClick(this, action)
                // requireViewById throws if the inflated layout lacks the id.
                requireViewById<View>(id).setOnClickListener { click(it) }
            }
    }
}
