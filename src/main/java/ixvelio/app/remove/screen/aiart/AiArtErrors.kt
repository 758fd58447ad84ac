package ixvelio.app.remove.screen.aiart

import ixvelio.app.remove.R
import uistate.ErrorMessage
import uistate.ErrorStateWithMessage

/** The source of a failed style load: the error dialog's retry loads the styles again. */
object AiArtRetryAction : ErrorMessage

/** A failed generation: its dialog's close button leaves the screen. */
class AiArtGenerateError : ErrorStateWithMessage {
    override val titleRes: Int? = R.string.popup_error_unknown_title
    override val messageRes: Int? = R.string.ai_art_generate_error
    override val iconRes: Int? = R.drawable.ic_server_error
}
