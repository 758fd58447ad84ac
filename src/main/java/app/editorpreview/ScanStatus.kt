package app.editorpreview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ixvelio.app.remove.R

/** The outcome of the last text or wire scan, shown as the message over the preview. */
enum class ScanStatus(@DrawableRes val iconRes: Int, @StringRes val textRes: Int) {
    SUGGESTION_FOUND(R.drawable.ic_check, R.string.scan_suggestion_found),
    NO_TEXT_DETECTED(R.drawable.ic_text, R.string.scan_no_text_detected),
    NO_WIRE_DETECTED(R.drawable.ic_none, R.string.scan_no_wire_detected),
}
