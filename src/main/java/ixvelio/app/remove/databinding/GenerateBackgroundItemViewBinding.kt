/*
 * Binds one generated-background cell: a thumbnail frame and image, a progress bar, a pro icon and
 * a title. It offers only bind, so callers pass a view that is already inflated.
 */
package ixvelio.app.remove.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** The views of layout generate_background_item_view. */
class GenerateBackgroundItemViewBinding(
    private val rootView: View,
    @JvmField val previewWithThumbnail: FrameLayout,
    @JvmField val viewThumbnail: ImageView,
    @JvmField val progress: ProgressBar,
    @JvmField val iconPro: ImageView,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root stays a plain View with no cast, so any root type works as long as it holds all
         * five ids.
         */
        @JvmStatic
        fun bind(view: View) = GenerateBackgroundItemViewBinding(
            view, view.requireViewById(R.id.preview_with_thumbnail), view.requireViewById(R.id.view_thumbnail),
            view.requireViewById(R.id.progress), view.requireViewById(R.id.icon_pro), view.requireViewById(R.id.title),
        )
    }
}
