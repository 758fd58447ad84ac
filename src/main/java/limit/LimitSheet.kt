package limit

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.popup.DailyLimitSheet
import json.types.MediaType

/** Shows the daily-limit sheet of [service]; a photo counts under "editor_preview". */
fun showLimitSheet(fragmentManager: FragmentManager, service: String, mediaType: MediaType) {
    DailyLimitSheet().apply {
        arguments = bundleOf("service" to service, "media_type" to mediaType.value)
    }.show(fragmentManager, "DailyLimitSheet")
}
