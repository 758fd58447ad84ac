package jp

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.popup.RemoveWatermarkPopupFragment

object DialogHelper {
    /** Shows the remove-watermark popup; [onResult] hears whether the watermark was removed. */
    @JvmStatic
    fun show(fragmentManager: FragmentManager, activity: FragmentActivity, onResult: (Boolean) -> Unit) {
        if (activity.isFinishing) return
        RemoveWatermarkPopupFragment().apply { this.onResult = onResult }
            .show(fragmentManager, "RemoveWatermarkPopupFragment")
    }
}
