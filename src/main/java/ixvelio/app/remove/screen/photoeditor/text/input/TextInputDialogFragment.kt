/*
 * Builds a dialog in code with a text field, an eight-column grid of colour swatches and a Done
 * button. show() fills in text, style and onDone on a new instance before showing it. A colour tap
 * comes back through Callbacks and stores the parsed colour. onSliderChanged swaps the style's
 * text size. Done sends a copy of the style with the typed text and the chosen colour, or the
 * style's own colour if none was picked, then dismisses.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import com.google.android.material.slider.Slider
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** Edits a placed text: its words and colour. Done hands the style with the new text to [onDone]. */
class TextInputDialogFragment : DialogFragment(), TextColorEpoxyController.Callbacks {

    private var text = ""
    private var style: TextStyleBuilder? = null
    private var onDone: ((TextStyleBuilder) -> Unit)? = null
    /**
     * Null until a colour is tapped, and stays null if none is.
     */
    private var color: Int? = null
    private val controller = TextColorEpoxyController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val input = EditText(context).apply { setText(this@TextInputDialogFragment.text) }
        val colors = EpoxyRecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 8)
            setController(controller)
        }
        // The controller reports colour taps to this fragment.
        controller.callbacks = this
        controller.colors = COLORS
        val done = Button(context).apply {
            text = "Done"
            setOnClickListener {
                // With no style, Done only dismisses and does not call onDone.
                style?.let { style ->
                    onDone?.invoke(style.copy(text = input.text.toString(), textColor = color ?: style.textColor))
                }
                dismissAllowingStateLoss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(colors)
            addView(done)
        }
    }

    override fun onColorItemSelected(color: String) {
        // Color.parseColor throws on a string it cannot read. Every COLORS entry has the #RRGGBB
        // form, which parses as an opaque colour.
        this.color = Color.parseColor(color)
    }

    override fun onColorPickerItemClicked() {}

    companion object {
        // The size slider (SliderValueListener) sets the text size of the style being edited.
        @JvmStatic
        fun onSliderChanged(fragment: TextInputDialogFragment, slider: Slider, value: Float, fromUser: Boolean) {
            // Only the size changes. slider and fromUser are not read, and a null style stays
            // null.
            fragment.style = fragment.style?.copy(textSize = value)
        }

        private val COLORS = listOf("#FFFFFF", "#000000", "#F44336", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0")

        fun show(text: String, style: TextStyleBuilder, fragmentManager: FragmentManager, onDone: (TextStyleBuilder) -> Unit) {
            TextInputDialogFragment().apply {
                this.text = text
                this.style = style
                this.onDone = onDone
            }.show(fragmentManager, "TextInputDialogFragment")
        }
    }
}
