package app.enhance

import ixvelio.app.remove.R
import uistate.ErrorStateWithMessage

/** The video enhancer's own errors: the task failed, or its result couldn't be fetched. */
class BellaZoErrors private constructor(
    override val titleRes: Int?,
    override val messageRes: Int?,
    override val iconRes: Int?,
) : ErrorStateWithMessage {
    companion object {
        @JvmField
        val DEFAULT_PARAMS = BellaZoErrors(R.string.video_error_task_failed_title, R.string.video_error_task_failed_body, null)
    }
}
