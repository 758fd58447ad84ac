package bd

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's bottom-sheet callbacks, grouped under one name with a [kind] (the name the callers use).
 * Kind 4: a sheet dragged down to hidden closes its dialog.
 */
class c_2(private val dialog: BottomSheetDialog, private val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (kind == 4 && newState == BottomSheetBehavior.STATE_HIDDEN) dialog.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
