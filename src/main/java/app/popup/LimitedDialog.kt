package app.popup

import androidx.fragment.app.FragmentManager
import json.types.MediaType
import limit.showLimitSheet

/** The daily-limit sheet of a photo tool. */
object LimitedDialog {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, service: String) = showLimitSheet(fragmentManager, service, MediaType.PHOTO)
}
