package uistate

import ixvelio.app.remove.R

/** A failure a new attempt may fix (the backend was down); the screen may try again by itself. */
class RetryableError : ErrorStateWithMessage {
    override val titleRes: Int get() = R.string.popup_error_unknown_title
    override val messageRes: Int get() = R.string.popup_error_unknown_body
    override val iconRes: Int get() = R.drawable.ic_server_outage
}
