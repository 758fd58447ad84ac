/*
 * Binds the profile photo screen's views: the toolbar with its back button, the background area
 * with the selected colour card and the profile image, a retry button, the colour and ratio lists
 * and the bottom bar. bind casts the root to ConstraintLayout and looks every view up with
 * ViewCompat.requireViewById, which throws on a missing id. inflate forwards the inflated layout
 * to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar

/** The views of layout profile_photo_activity. */
class ProfilePhotoActivityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: FrameLayout,
    @JvmField val back: ImageView,
    @JvmField val imBackground: ConstraintLayout,
    @JvmField val selectedColorCard: CardView,
    @JvmField val imProfile: ImageView,
    @JvmField val btnRetry: TextView,
    @JvmField val rvColor: EpoxyRecyclerView,
    @JvmField val rvRatio: EpoxyRecyclerView,
    @JvmField val bottomBar: EditorBottomBar,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * ViewCompat.requireViewById gives the same throw-on-missing lookup on API levels that
         * predate View.requireViewById.
         */
        @JvmStatic
        fun bind(view: View) = ProfilePhotoActivityBinding(
            view as ConstraintLayout, ViewCompat.requireViewById(view, R.id.toolbar), ViewCompat.requireViewById(view, R.id.back),
            ViewCompat.requireViewById(view, R.id.im_background), ViewCompat.requireViewById(view, R.id.selected_color_card),
            ViewCompat.requireViewById(view, R.id.im_profile), ViewCompat.requireViewById(view, R.id.btn_retry),
            ViewCompat.requireViewById(view, R.id.rv_color), ViewCompat.requireViewById(view, R.id.rv_ratio), ViewCompat.requireViewById(view, R.id.bottom_bar),
        )

        /**
         * JvmOverloads generates Java overloads for the defaults, so Java callers can pass only
         * the inflater; with no parent, the root comes back unattached.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflater.inflate(R.layout.profile_photo_activity, parent, attach))
    }
}
