package dialog

import uistate.ErrorState

/**
 * The texts of the generic error dialog, as string resources: title, body and close label, and
 * an optional hint and subtitle (null when the dialog has none).
 */
interface ErrorStateWithMessage : ErrorState {
    val unknownErrorTitle: Int?
    val unknownErrorBody: Int?
    val closeLabel: Int?
    val hint: Int?
    val subtitle: Int?
}
