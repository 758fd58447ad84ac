/*
 * Binds content_enhance's views. inflate builds the layout with no parent and hands it to bind,
 * which looks up every view by id and passes them, in constructor order, to a new binding.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.enhance.EnhanceCompareView

/** Views of content_enhance (EnhanceImageActivity). */
class ContentEnhanceBinding(
    private val rootView: ConstraintLayout,
    @JvmField val vHeader: View,
    @JvmField val btnInfo: TextView,
    @JvmField val vImage: EnhanceCompareView,
    @JvmField val btnRetry: TextView,
    @JvmField val layoutResult1: View,
    @JvmField val layoutResult2: View,
    @JvmField val layoutResult3: View,
    @JvmField val tvResult1: TextView,
    @JvmField val tvResult2: TextView,
    @JvmField val tvResult3: TextView,
    @JvmField val rvFaces: EpoxyRecyclerView,
    @JvmField val vUnlockPro: View,
    @JvmField val actionButton: TextView,
    @JvmField val bottomBar: EditorBottomBar,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContentEnhanceBinding =
            bind(inflater.inflate(R.layout.content_enhance, null, false))

        /**
         * bind also accepts a view that is already in place. root must be a ConstraintLayout or
         * the cast throws, and any missing id throws at its !!.
         */
        @JvmStatic
        fun bind(root: View) = ContentEnhanceBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.vHeader)!!,
            root.findViewById(R.id.btnInfo)!!,
            root.findViewById(R.id.vImage)!!,
            root.findViewById(R.id.btnRetry)!!,
            root.findViewById(R.id.layoutResult1)!!,
            root.findViewById(R.id.layoutResult2)!!,
            root.findViewById(R.id.layoutResult3)!!,
            root.findViewById(R.id.tvResult1)!!,
            root.findViewById(R.id.tvResult2)!!,
            root.findViewById(R.id.tvResult3)!!,
            root.findViewById(R.id.rvFaces)!!,
            root.findViewById(R.id.vUnlockPro)!!,
            root.findViewById(R.id.actionButton)!!,
            root.findViewById(R.id.bottomBar)!!,
        )
    }
}
