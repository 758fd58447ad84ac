/*
 * Holds the views of the save-finished dialog, layout dialog_save_finish. The constructor only
 * stores the views it is given. The code that inflates the layout must therefore find each view
 * and pass them in parameter order, and getRoot returns rootView.
 */
package ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView

/** Views of dialog_save_finish (SaveFinishDialog). */
class SaveFinishBinding(
    private val rootView: LinearLayout,
    @JvmField val adView: FrameLayout,
    @JvmField val btnClose: ImageView,
    @JvmField val btnHome: ImageView,
    @JvmField val rootLayout: LinearLayout,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val imgResult: ImageView,
    @JvmField val layoutRemoveLogo: FrameLayout,
    @JvmField val rvServices: EpoxyRecyclerView,
    @JvmField val statusBar: View,
    @JvmField val tvOutputSize: TextView,
    @JvmField val tvShare: LinearLayout,
    @JvmField val unlockPro: LinearLayout,
    @JvmField val vNew: LinearLayout,
    @JvmField val viewDivider: View,
) : ViewBinding {
    /**
     * rootView and rootLayout are separate parameters and may or may not be the same view; getRoot
     * uses only rootView.
     */
    override fun getRoot(): LinearLayout = rootView
}
