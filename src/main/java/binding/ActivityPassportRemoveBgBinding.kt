/*
 * Holds the views of activity_passport_remove_bg as typed fields. inflate inflates the layout
 * without a parent and resolves each child by id through a helper that throws on a missing id.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import ixvelio.app.remove.R

/** The views of layout activity_passport_remove_bg. */
class ActivityPassportRemoveBgBinding(
    private val rootView: ConstraintLayout,
    @JvmField val tvCancel: TextView,
    @JvmField val lottieScan: LottieAnimationView,
    @JvmField val layoutLoading: LinearLayout,
    @JvmField val tryAgain: TextView,
    @JvmField val chooseOtherImage: TextView,
    @JvmField val readGuideLine: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPassportRemoveBgBinding {
            val view = inflater.inflate(R.layout.activity_passport_remove_bg, null)
            // The type is inferred per argument, so tv_cancel must be a TextView and lottie_scan a
            // LottieAnimationView, or the call throws.
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(view, id)
            // Arguments follow the constructor's order; the root must be a ConstraintLayout.
            return ActivityPassportRemoveBgBinding(
                view as ConstraintLayout, find(R.id.tv_cancel), find(R.id.lottie_scan), find(R.id.layout_loading),
                find(R.id.try_again), find(R.id.choose_other_image), find(R.id.read_guide_line),
            )
        }
    }
}
