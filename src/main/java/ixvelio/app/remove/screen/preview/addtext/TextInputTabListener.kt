/*
 * Reacts to tab selection in one of two tab bars, chosen by kind. Kind 0 switches the editor among
 * typing, style and font panels and shows or hides the soft keyboard to match. Any other kind
 * switches among the align, text, stroke and shadow settings panels. Reselect and unselect events
 * are ignored.
 */
package ixvelio.app.remove.screen.preview.addtext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayout

class TextInputTabListener(
    private val activity: EditorTextInputActivity,
    val kind: Int
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: Tab?) {
    }

    override fun onTabUnselected(tab: Tab?) {
    }

    override fun onTabSelected(tab: Tab?) {
        when (kind) {
            0 -> {
                // A null tab, or a negative position such as a tab not attached to a layout
                // reports, leaves the screen unchanged.
                val main = tab ?: return

                if (main.position < 0) {
                    return
                }

                // Position 0 returns right after showing the keyboard, so the style container and
                // the font list keep whatever visibility they had.
                if (main.position == 0) {
                    // Focus edit text and show keyboard
                    val editText = (activity as EditorTextInputActivity).binding.edtText
                    editText.requestFocus()
                    val imm = (activity as EditorTextInputActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                    return
                } else {
                    (activity as EditorTextInputActivity).binding.rvFonts.visibility = if (main.position == 2) View.VISIBLE else View.GONE
                    (activity as EditorTextInputActivity).binding.textStyleContainer.visibility = if (main.position == 1) View.VISIBLE else View.GONE
                    // Clear focus and hide keyboard
                    val editText = (activity as EditorTextInputActivity).binding.edtText
                    editText.clearFocus()
                    val imm = (activity as EditorTextInputActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }

            else -> {
                val main = tab ?: return

                if (main.position < 0) {
                    return
                }

                // Show only the settings panel of the selected tab
                activity.binding.alignLayout.visibility = if (main.position == 0) View.VISIBLE else View.GONE
                activity.binding.textLayout.visibility = if (main.position == 1) View.VISIBLE else View.GONE
                activity.binding.strokeLayout.visibility = if (main.position == 2) View.VISIBLE else View.GONE
                activity.binding.shadowLayout.visibility = if (main.position == 3) View.VISIBLE else View.GONE
            }
        }
    }
}
