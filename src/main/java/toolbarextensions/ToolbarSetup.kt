package toolbarextensions

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** Makes this toolbar the screen's action bar, without a title (the screen draws its own). */
fun Toolbar.setupToolbar() {
    val activity = context as? AppCompatActivity ?: return
    activity.setSupportActionBar(this)
    activity.supportActionBar?.setDisplayShowTitleEnabled(false)
}
