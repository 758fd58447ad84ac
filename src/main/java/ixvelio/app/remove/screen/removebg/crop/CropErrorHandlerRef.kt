package ixvelio.app.remove.screen.removebg.crop

import app.editor2.BaseActivity
import uistate.ErrorState
import uistate.ErrorStateWithType

class CropErrorHandlerRef(val receiver: CropImageFragment) {
    /**
     * Only ErrorStateWithType is handled; if the host is not a BaseActivity, the error is dropped.
     */
    suspend operator fun invoke(t: ErrorState) {
        if (t is ErrorStateWithType) {
            val activity = receiver.activity as? BaseActivity
            activity?.handleErrorState(t)
            receiver.handleError(t)
        }
    }
}
