package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.FlowCollector

import uistate.ErrorStateWithType
import uistate.ErrorState

import app.editor2.BaseActivity

internal class EditBackgroundErrorObserver(private val fragment: EditBackgroundFragment) :
    FlowCollector<ErrorState> {
    override suspend fun emit(value: ErrorState) {
        // Only ErrorStateWithType errors are shown. Other ErrorState values are ignored, and
        // nothing appears if the activity is not a BaseActivity.
        if (value is ErrorStateWithType) {
            (fragment.activity as? BaseActivity)?.handleErrorState(value)
        }
    }
}
