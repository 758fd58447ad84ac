/*
 * Holds the views of activity_passport_editor_preview as typed fields. inflate inflates the layout
 * without a parent and resolves every child through a local helper, so each lookup fails as soon
 * as its id is missing.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.slider.SnapSlider

/** The views of layout activity_passport_editor_preview. */
class ActivityPassportEditorPreviewBinding(
    private val rootView: ConstraintLayout,
    @JvmField val back: ImageView,
    @JvmField val btnSave: TextView,
    @JvmField val frame: FrameLayout,
    @JvmField val faceImage: ImageView,
    @JvmField val clothImage: ImageView,
    @JvmField val cbFlip: CheckBox,
    @JvmField val slider: SnapSlider,
    @JvmField val rvAdjust: EpoxyRecyclerView,
    @JvmField val rvClothes: EpoxyRecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPassportEditorPreviewBinding {
            val view = inflater.inflate(R.layout.activity_passport_editor_preview, null)
            // ViewCompat.requireViewById throws IllegalArgumentException for a missing id. T is
            // inferred from the constructor parameter, so a view of the wrong class fails with
            // ClassCastException at that argument.
            fun <T : View> find(id: Int): T = ViewCompat.requireViewById(view, id)
            // The arguments must stay in the constructor's parameter order. Reordering ids of the
            // same view type would compile but bind the wrong views.
            return ActivityPassportEditorPreviewBinding(
                view as ConstraintLayout, find(R.id.back), find(R.id.btn_save), find(R.id.frame), find(R.id.face_image),
                find(R.id.cloth_image), find(R.id.cb_flip), find(R.id.slider), find(R.id.rv_adjust), find(R.id.rv_clothes),
            )
        }
    }
}
