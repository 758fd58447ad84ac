/*
 * Holds the views of the save-video-result dialog, layout dialog_save_video_result, passed in by
 * whoever inflates it. The constructor stores them without lookups or checks. The argument order
 * must follow the parameter list, which runs alphabetically after rootView. getRoot returns the
 * LinearLayout root.
 */
package ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** The views of layout dialog_save_video_result (bound by SaveVideoResultDialog). */
class SaveVideoResultBinding(
    private val rootView: LinearLayout,
    @JvmField val adView: FrameLayout,
    @JvmField val btnClose: ImageView,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val imgNew: ImageView,
    @JvmField val imgResult: ShapeableImageView,
    @JvmField val imgSave: ImageView,
    @JvmField val ivAction: AppCompatImageView,
    @JvmField val layoutHome: LinearLayout,
    @JvmField val tvAction: TextView,
    @JvmField val tvNewImage: TextView,
    @JvmField val tvOutputSize: TextView,
    @JvmField val tvSave: TextView,
    @JvmField val tvShare: TextView,
    @JvmField val vBottom: LinearLayout,
    @JvmField val vNew: LinearLayout,
) : ViewBinding {
    /**
     * Typed as LinearLayout, so callers get the root without a cast.
     */
    override fun getRoot(): LinearLayout = rootView
}
