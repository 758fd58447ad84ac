/*
 * Holds the add-text dialog's views as typed fields: the close, cancel and done controls, the text
 * field, three alignment buttons, two style lists, a text size slider and two bottom areas. It
 * only wraps views that are already found, so whoever constructs it must look up each one; getRoot
 * returns the ConstraintLayout root.
 */
package databinding

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider

/** The views of layout dialog_fragment_add_text. */
class DialogFragmentAddTextBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnClose: ImageView,
    @JvmField val edtText: EditText,
    @JvmField val gravityCenter: ImageView,
    @JvmField val gravityEnd: ImageView,
    @JvmField val gravityStart: ImageView,
    @JvmField val llBottomKeyboard: ConstraintLayout,
    @JvmField val llBottomList: ConstraintLayout,
    @JvmField val rcvStyles: EpoxyRecyclerView,
    @JvmField val rcvStylesShort: EpoxyRecyclerView,
    @JvmField val sliderTextSize: Slider,
    @JvmField val tvCancel: TextView,
    @JvmField val tvDone: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
