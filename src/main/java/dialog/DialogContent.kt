package dialog

import uistate.ErrorStateWithMessage

/**
 * A message dialog shown through BaseActivity.showErrorDialog: its message, the label of its
 * action button and its kind (3: the app must be updated for the picked tool).
 */
data class DialogContent(
    @JvmField val message: Int,
    @JvmField val actionRes: Int,
    @JvmField val kind: Int
) : ErrorStateWithMessage {
    override val titleRes: Int? get() = null
    override val messageRes: Int? get() = message
    override val iconRes: Int? get() = null
}
