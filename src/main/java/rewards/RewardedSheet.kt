package rewards

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.popup.SelectTierSheet
import app.popup.TierSelectCallback

/** Offers the tier choice for [service]: watch an ad (standard) or go premium; [callback] hears the choice. */
fun showRewardedSheet(fragmentManager: FragmentManager, service: String, callback: TierSelectCallback) {
    SelectTierSheet().apply {
        arguments = bundleOf("BUNDLE_SERVICE" to service)
        listener = callback
    }.show(fragmentManager, "SelectTierSheet")
}
