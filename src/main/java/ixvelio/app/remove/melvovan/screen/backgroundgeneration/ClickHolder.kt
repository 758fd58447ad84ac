package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.view.View

/** Something that holds a click listener to forward clicks to. */
interface ClickHolder {
    fun getClickListener(): View.OnClickListener?
}
