/*
 * Applies system window insets to one of two targets, chosen by the type given at construction.
 * Type 0 treats the target as a SaveFinishBinding: the status bar view takes the top inset as its
 * height, and the content layout takes the bottom inset as its bottom margin. Any other type
 * treats the target as an EditorTextInputActivity and pads its tab content at the bottom by the
 * stable bottom inset. Neither branch consumes the insets.
 */
package app.popup

import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout
import ui.binding.SaveFinishBinding
import ixvelio.app.remove.screen.preview.addtext.EditorTextInputActivity

/**
 * Type 0 handles the save-finish dialog binding, any other type the text input activity.
 */
class InsetsListener(
    private val target: Any,
    private val type: Int
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsets): WindowInsets {
        when (type) {
            0 -> {
                // The target must match the type, or this cast throws a ClassCastException.
                val binding = target as SaveFinishBinding

                val statusTarget = binding.statusBar
                val statusLp = statusTarget.getLayoutParams() as LinearLayout.LayoutParams
                val topInset = windowInsets.systemWindowInsetTop
                // A zero top inset keeps the height from the layout instead of collapsing the bar.
                if (topInset != 0) {
                    statusLp.height = topInset
                }
                statusTarget.setLayoutParams(statusLp)

                val contentTarget = binding.contentLayout
                val contentLp = contentTarget.getLayoutParams() as LinearLayout.LayoutParams
                contentLp.bottomMargin = windowInsets.systemWindowInsetBottom
                contentTarget.setLayoutParams(contentLp)

                return windowInsets
            }
            else -> {
                val activity = target as EditorTextInputActivity

                val contentTarget = activity.binding.tabContent
                val bottomInset = windowInsets.stableInsetBottom

                contentTarget.setPadding(
                    contentTarget.paddingLeft,
                    contentTarget.paddingTop,
                    contentTarget.paddingRight,
                    bottomInset
                )

                return windowInsets
            }
        }
    }
}
