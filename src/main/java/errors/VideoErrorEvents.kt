package errors

import ixvelio.app.remove.R
import uistate.ErrorState
import uistate.ErrorStateWithMessage

/** No connection for a video enhancement call. */
class NoInternetEvent : ErrorStateWithMessage {
    override val titleRes: Int? = R.string.video_error_no_connection_title
    override val messageRes: Int? = R.string.video_error_no_connection_body
    override val iconRes: Int? = null
}

/** A video enhancement step failed for another reason. */
class GenericErrorEvent : ErrorStateWithMessage {
    override val titleRes: Int? = R.string.video_error_unknown_title
    override val messageRes: Int? = R.string.video_error_unknown_body
    override val iconRes: Int? = null
}

/** The server no longer keeps the task's video. */
class RemoveBgVideoExpired : ErrorState
