/*
 * Holds the views of activity_ai_art as typed fields, looked up once by id. inflate inflates the
 * layout with no parent and passes its root to bind. bind casts the root to ConstraintLayout and
 * resolves each child in constructor order.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.tabs.TabLayout
import com.otaliastudios.zoom.ZoomImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.aiart.PromptView

/** Views of activity_ai_art (AiArtActivity). */
class ActivityAiArtBinding(
    private val rootView: ConstraintLayout,
    @JvmField val topAppBar: EditorTopAppBar,
    @JvmField val imageContainer: View,
    @JvmField val ivResult: ZoomImageView,
    @JvmField val btnUpload: View,
    @JvmField val promptView: PromptView,
    @JvmField val btnGenerate: View,
    @JvmField val tabLayout: TabLayout,
    @JvmField val rvStyles: EpoxyRecyclerView,
    @JvmField val bottomBar: EditorBottomBar,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Inflated with no parent and attachToRoot false, so the caller must attach the returned
         * root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAiArtBinding = bind(inflater.inflate(R.layout.activity_ai_art, null, false))

        /**
         * Each `!!` turns a missing id into a NullPointerException at bind time instead of a null
         * field later. A root that is not a ConstraintLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(root: View) = ActivityAiArtBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.topAppBar)!!,
            root.findViewById(R.id.imageContainer)!!,
            root.findViewById(R.id.ivResult)!!,
            root.findViewById(R.id.btnUpload)!!,
            root.findViewById(R.id.promptView)!!,
            root.findViewById(R.id.btnGenerate)!!,
            root.findViewById(R.id.tabLayout)!!,
            root.findViewById(R.id.rvStyles)!!,
            root.findViewById(R.id.bottomBar)!!,
        )
    }
}
