package colorpicker

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/** Opens the colour picker dialog for a screen and hands the chosen colour back (hex AARRGGBB, no '#'). */
object ColorPickerLauncher {
    fun interface ColorHexCallback {
        fun onSelectColor(hex: String)
    }

    @JvmStatic
    fun show(fragmentManager: FragmentManager, owner: LifecycleOwner, callback: ColorHexCallback) =
        ColorPickerDialogFragment.show(fragmentManager, owner) { callback.onSelectColor(it) }

    @JvmStatic
    fun show(fragmentManager: FragmentManager, owner: LifecycleOwner, onColor: (String) -> Unit) =
        ColorPickerDialogFragment.show(fragmentManager, owner, onColor)
}
