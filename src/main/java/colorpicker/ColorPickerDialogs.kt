package colorpicker

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.colorpicker.ColorPickerView
import ui.binding.DialogColorPickerBinding

private const val RESULT_KEY = "color_picker_result"

/**
 * Shows the picker; [onColor] gets the chosen colour as hex AARRGGBB (no '#'), once, while
 * [owner] is at least started.
 */
fun ColorPickerDialogFragment.Companion.show(fragmentManager: FragmentManager, owner: LifecycleOwner, onColor: (String) -> Unit) {
    fragmentManager.setFragmentResultListener(RESULT_KEY, owner) { _, result ->
        result.getString(RESULT_KEY)?.let(onColor)
    }
    ColorPickerDialogFragment().show(fragmentManager, "ColorPickerDialogFragment")
}

/** Kind 0 is Select (hands the colour back, then closes), any other kind Cancel. */
class ColorPickerButtonListener(private val fragment: ColorPickerDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            val picker = fragment.view?.findViewById<ColorPickerView>(R.id.color_picker_view)
            if (picker != null) {
                fragment.parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to hex(picker.color)))
            }
        }
        fragment.dismiss()
    }
}

/** Shows the colour being picked: its swatch and its hex. */
class SelectedColorPreview(private val binding: DialogColorPickerBinding) : ColorPickerListener {
    override fun onColorSelected(color: Int, fromUser: Boolean) {
        binding.selectedColor.setBackgroundColor(color)
        binding.selectedColorHex.text = "#" + hex(color)
    }
}

internal fun hex(color: Int) = String.format("%08X", color)

