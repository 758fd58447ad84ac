package ui.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of a tip card: icon, title, subtitle and close button; [kind] says which card it is. */
class BackgroundGenerationConfirmBinding(
    private val rootView: ConstraintLayout,
    @JvmField val close: ImageView,
    @JvmField val icon: ImageView,
    @JvmField val subtitle: TextView,
    @JvmField val title: TextView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
