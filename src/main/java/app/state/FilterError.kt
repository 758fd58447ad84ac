package app.state

import uistate.ErrorStateWithMessage

/** An edit that couldn't be rendered or saved; the screen shows its generic error text. */
class FilterError : ErrorStateWithMessage {
    override val titleRes: Int? = null
    override val messageRes: Int? = null
    override val iconRes: Int? = null
}
