package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.view.Gravity
import androidx.fragment.app.setFragmentResult
import app.ui.util.UiHelpers
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem

/**
 * The add-text dialog's taps, [kind] picks which: 0 cancel, 1 done (the styled text goes to the
 * caller), 2 close, 3-5 alignment centre/start/end, 6 and 7 a style of the short or the full list.
 */
class AddTextClickListener(private val fragment: AddTextDialogFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0, 2 -> fragment.dismiss()
            1 -> {
                val style = fragment.selectedStyle
                val text = fragment.editText.text.toString()
                val result = style.copy(
                    text = if (style.allCaps) text.uppercase() else text,
                    textSize = fragment.editText.textSize / fragment.resources.displayMetrics.scaledDensity,
                    gravity = fragment.editText.gravity,
                )
                fragment.setFragmentResult(AddTextDialogFragment.RESULT_KEY, UiHelpers.pairsToBundle("data" to result))
                fragment.dismiss()
            }
            3 -> fragment.updateDialogGravity(Gravity.CENTER)
            4 -> fragment.updateDialogGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            5 -> fragment.updateDialogGravity(Gravity.END or Gravity.CENTER_VERTICAL)
            else -> fragment.applyStyle(arg as TextItem)
        }
    }
}
