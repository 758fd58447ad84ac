package bd

import android.view.View
import app.template.dialog.BackgroundGenerationConfirmDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Bottom-sheet callbacks of the app's sheets; [kind] picks the sheet: 1 is the background-generation confirm sheet. */
class f_2(private val owner: Any, private val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Swiping the sheet away closes its dialog.
        if (kind == 1 && newState == BottomSheetBehavior.STATE_HIDDEN) {
            (owner as BackgroundGenerationConfirmDialog).dismissAllowingStateLoss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
