/*
 * Binds the video enhancer editor layout: a LinearLayout root holding a close icon, an action
 * button, a pro badge, a video trimmer and a quality selector. inflate builds the tree from
 * video_enhancer_editor, then bind looks up each child by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.video.enhance.view.ProBadgeView
import ixvelio.app.remove.screen.video.enhance.view.QualitySelectorView
import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView

/** The views of layout video_enhancer_editor. */
class VideoEnhancerEditorBinding(
    private val rootView: LinearLayout,
    @JvmField val icClose: ImageView,
    @JvmField val actionButton: Button,
    @JvmField val proBadge: ProBadgeView,
    @JvmField val videoTrimmer: VideoTrimmerView,
    @JvmField val qualityView: QualitySelectorView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Any missing id throws IllegalArgumentException from requireViewById, and a root of
         * another type fails the cast.
         */
        @JvmStatic
        fun bind(view: View) = VideoEnhancerEditorBinding(
            view as LinearLayout, view.requireViewById(R.id.icClose), view.requireViewById(R.id.actionButton),
            view.requireViewById(R.id.proBadge), view.requireViewById(R.id.videoTrimmer), view.requireViewById(R.id.qualityView),
        )

        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflater.inflate(R.layout.video_enhancer_editor, parent, attach))
    }
}
