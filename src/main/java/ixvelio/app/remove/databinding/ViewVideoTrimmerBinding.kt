/*
 * Binds the video trimmer: a player view, a duration text, a TrimRangeBar and a tooltip. inflate
 * adds the layout's views into parent and bind then finds them there, so parent is the root.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.video.enhance.view.TrimRangeBar

/** The views of layout view_video_trimmer (merged into the trimmer view). */
class ViewVideoTrimmerBinding(
    private val rootView: ViewGroup,
    @JvmField val playerView: PlayerView,
    @JvmField val tvDuration: TextView,
    @JvmField val rangeBar: TrimRangeBar,
    @JvmField val tvTooltip: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * bind can also take a view group that already holds this layout's views, with no
         * inflating; it throws if any of the four ids is absent.
         */
        @JvmStatic
        fun bind(view: ViewGroup) = ViewVideoTrimmerBinding(
            view, view.requireViewById(R.id.playerView), view.requireViewById(R.id.tvDuration),
            view.requireViewById(R.id.rangeBar), view.requireViewById(R.id.tvTooltip),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewVideoTrimmerBinding {
            // Attaches the layout's views to parent, since parent is not null; the return value,
            // which would be parent itself, is not used.
            inflater.inflate(R.layout.view_video_trimmer, parent)
            return bind(parent)
        }
    }
}
