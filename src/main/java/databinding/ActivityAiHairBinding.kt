/*
 * Holds the views of the AI hair screen's layout as typed fields. inflate builds the layout
 * without a parent and passes it to bind, which looks up each view by id. The !! on each lookup
 * throws a NullPointerException if an id is absent, so the layout and the binding must list the
 * same ids. The root must be a ConstraintLayout, or the cast in bind throws.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.otaliastudios.zoom.ZoomImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.customview.QuotaView

/** Views of activity_ai_hair (AiHairActivity). */
class ActivityAiHairBinding(
    private val rootView: ConstraintLayout,
    @JvmField val topAppBar: EditorTopAppBar,
    @JvmField val anchor: View,
    @JvmField val vSnapPad: ZoomImageView,
    @JvmField val btnCompare: View,
    @JvmField val blockView: View,
    @JvmField val btnRetry: TextView,
    @JvmField val quotaView: QuotaView,
    @JvmField val btnNone: View,
    @JvmField val rvStyles: EpoxyRecyclerView,
    @JvmField val bottomBar: EditorBottomBar,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * With a null parent and attachToRoot false, the root's XML layout parameters are not
         * resolved against any container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAiHairBinding = bind(inflater.inflate(R.layout.activity_ai_hair, null, false))

        /**
         * Takes a view that is already inflated; the arguments follow the constructor's field
         * order.
         */
        @JvmStatic
        fun bind(root: View) = ActivityAiHairBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.topAppBar)!!,
            root.findViewById(R.id.anchor)!!,
            root.findViewById(R.id.vSnapPad)!!,
            root.findViewById(R.id.btnCompare)!!,
            root.findViewById(R.id.blockView)!!,
            root.findViewById(R.id.btnRetry)!!,
            root.findViewById(R.id.quotaView)!!,
            root.findViewById(R.id.btnNone)!!,
            root.findViewById(R.id.rvStyles)!!,
            root.findViewById(R.id.bottomBar)!!,
        )
    }
}
