/*
 * Gives typed access to the video enhancer result layout: a LinearLayout root with a close icon, a
 * quality label and options, a save button, a before/after slider and preview tabs. inflate
 * creates the tree from video_enhancer and passes it to bind, which fetches each child by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SaveButtonView
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider
import ixvelio.app.remove.screen.video.enhance.view.PreviewTabsView
import ixvelio.app.remove.screen.video.enhance.view.QualityOptionView

/** The views of layout video_enhancer (the video enhancer's result screen). */
class VideoEnhancerBinding(
    private val rootView: LinearLayout,
    @JvmField val icClose: ImageView,
    @JvmField val qualityLabel: TextView,
    @JvmField val qualityOptionView: QualityOptionView,
    @JvmField val saveButton: SaveButtonView,
    @JvmField val slider: BeforeAfterVideoSlider,
    @JvmField val previewTabs: PreviewTabsView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * requireViewById throws IllegalArgumentException for an absent id, and the cast throws if
         * the root isn't a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = VideoEnhancerBinding(
            view as LinearLayout, view.requireViewById(R.id.icClose), view.requireViewById(R.id.qualityLabel),
            view.requireViewById(R.id.qualityOptionView), view.requireViewById(R.id.saveButton),
            view.requireViewById(R.id.slider), view.requireViewById(R.id.previewTabs),
        )

        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflater.inflate(R.layout.video_enhancer, parent, attach))
    }
}
