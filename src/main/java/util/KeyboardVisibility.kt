package util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Tells [onChange] whether the soft keyboard shows, each time the window insets of [view] change. */
fun observeKeyboardVisibility(view: View, onChange: (Boolean) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
        onChange(insets.isVisible(WindowInsetsCompat.Type.ime()))
        insets
    }
}
