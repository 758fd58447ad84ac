/*
 * Binds dialog_loading, whose root must be a LinearLayout, and looks up the loading text view
 * once, when the binding is built.
 */
package app.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** The views of layout dialog_loading. */
class LoadingDialogBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * requireViewById throws at construction if the layout lacks loading_text.
     */
    @JvmField val loadingText: TextView = rootView.requireViewById(R.id.loading_text)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            LoadingDialogBinding(inflater.inflate(R.layout.dialog_loading, parent, attach) as LinearLayout)
    }
}
