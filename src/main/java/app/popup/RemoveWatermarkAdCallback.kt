package app.popup

import android.content.Context
import user.UserPreferences

/**
 * Result of the ad offered by RemoveWatermarkPopupFragment (kind 1): once the ad was watched, the
 * watermark stays off ("disable_watermark_by_watch_ads") and the popup closes.
 */
class RemoveWatermarkAdCallback(private val fragment: RemoveWatermarkPopupFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(watched: Boolean) {
        if (kind != 1 || !watched) return
        val context: Context = fragment.context ?: return
        UserPreferences.putBoolean(context, "disable_watermark_by_watch_ads", true)
        fragment.onResult?.invoke(true)
        fragment.dismissAllowingStateLoss()
    }
}
