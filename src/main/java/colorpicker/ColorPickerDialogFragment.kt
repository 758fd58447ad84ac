/*
 * Shows a colour picker dialog whose wheel, alpha bar and brightness bar are linked to one
 * another. onCreateView inflates the layout, looks up each required child and packs them into a
 * binding kept in a field. onViewCreated then reads that binding, so it depends on onCreateView
 * having run first. The picker's listener feeds a preview built from the binding, and the select
 * and cancel buttons share one listener class told apart by index 0 or 1. Cancelling the dialog
 * logs an analytics close event.
 */
package colorpicker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.google.android.material.imageview.ShapeableImageView

import ui.binding.DialogColorPickerBinding

import ixvelio.app.remove.R
import ixvelio.app.remove.screen.colorpicker.AlphaSlideBar
import ixvelio.app.remove.screen.colorpicker.BrightnessSlideBar
import ixvelio.app.remove.screen.colorpicker.ColorPickerView


import analytics.AppAnalyticsTracker

import androidx.viewbinding.ViewBindings

class ColorPickerDialogFragment : DialogFragment() {
    private var binding: DialogColorPickerBinding? = null

    companion object {
        const val DEFAULT_INDEX = 0

        // Read by the text screen's colour rows before they open the picker (loads this class).
        @JvmField
        val `$r8$clinit`: Int = 0
    }

    /**
     * Runs when the dialog is cancelled, such as by a back press or an outside touch, and not when
     * it is dismissed from code; the event is sent with an empty bundle.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val bundle = Bundle()
        AppAnalyticsTracker.analytics().logEvent("REMOVEBG_EDITBG_COLOR_PICKER_CLOSE", bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.dialog_fragment_color_picker, container, false)
        // Any lookup that finds nothing ends the method through missingView, so the binding is
        // built only once all seven children exist.
        val alphaSlideBar: AlphaSlideBar = ViewBindings.findChildViewById<AlphaSlideBar>(view, R.id.alpha_slide_bar)
            ?: return missingView(view, R.id.alpha_slide_bar)
        val brightnessSlideBar: BrightnessSlideBar = ViewBindings.findChildViewById<BrightnessSlideBar>(view, R.id.brightness_slide_bar)
            ?: return missingView(view, R.id.brightness_slide_bar)
        val cancel: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.cancel)
            ?: return missingView(view, R.id.cancel)
        val colorPickerView: ColorPickerView = ViewBindings.findChildViewById<ColorPickerView>(view, R.id.color_picker_view)
            ?: return missingView(view, R.id.color_picker_view)
        val select: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.select)
            ?: return missingView(view, R.id.select)
        val selectedColor: ShapeableImageView = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.selected_color)
            ?: return missingView(view, R.id.selected_color)
        val selectedColorHex: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.selected_color_hex)
            ?: return missingView(view, R.id.selected_color_hex)
        // The layout's root must be a ConstraintLayout; any other root type fails this cast with a
        // ClassCastException.
        val newSelect: ConstraintLayout = view as ConstraintLayout
        binding = DialogColorPickerBinding(
            newSelect,
            alphaSlideBar,
            brightnessSlideBar,
            cancel,
            colorPickerView,
            select,
            selectedColor,
            selectedColorHex
        )
        return newSelect
    }

    /**
     * Returns Nothing, which lets the elvis branches above end onCreateView; the message carries
     * the full resource name of the absent ID.
     */
    private fun missingView(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val colorPickerView: ColorPickerView = binding!!.colorPickerView
        val alphaSlideBar: AlphaSlideBar = binding!!.alphaSlideBar
        // The links run both ways, so the picker holds each bar and each bar holds the picker, and
        // each bar's updateSlider is called only after its link is set.
        colorPickerView.alphaSlideBar = alphaSlideBar
        alphaSlideBar.colorPickerView = colorPickerView
        alphaSlideBar.updateSlider()
        val brightnessSlideBar: BrightnessSlideBar = binding!!.brightnessSlideBar
        colorPickerView.brightnessSlideBar = brightnessSlideBar
        brightnessSlideBar.colorPickerView = colorPickerView
        brightnessSlideBar.updateSlider()
        colorPickerView.setColorPickerViewListener(SelectedColorPreview(binding!!))
        binding!!.select.setOnClickListener(ColorPickerButtonListener(this, 0))
        binding!!.cancel.setOnClickListener(ColorPickerButtonListener(this, 1))
    }
}
