/*
 * Holds the views of activity_background_generation, each found by id once when inflate builds the
 * binding, so later code reads them as fields and does no lookups.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.GenerateMoreView

/** The views of layout activity_background_generation. */
class ActivityBackgroundGenerationBinding(
    private val rootView: View,
    @JvmField val ivBack: ImageView,
    @JvmField val tvResize: TextView,
    @JvmField val layoutProgress: LinearLayout,
    @JvmField val progress: ProgressBar,
    @JvmField val progressText: TextView,
    @JvmField val rcvTemplates: EpoxyRecyclerView,
    @JvmField val generateMore: GenerateMoreView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBackgroundGenerationBinding {
            // With no parent and no attach, the inflater returns the layout's own root, which the
            // caller must add to the screen itself; the root's XML layout attributes are not
            // applied without a parent.
            val view = inflater.inflate(R.layout.activity_background_generation, null, false)
            // requireViewById throws if an id is absent, so a layout that loses one of these views
            // fails here at once.
            return ActivityBackgroundGenerationBinding(
                view, view.requireViewById(R.id.iv_back), view.requireViewById(R.id.tv_resize), view.requireViewById(R.id.layout_progress),
                view.requireViewById(R.id.progress), view.requireViewById(R.id.progress_text), view.requireViewById(R.id.rcv_templates),
                view.requireViewById(R.id.generate_more),
            )
        }
    }
}
