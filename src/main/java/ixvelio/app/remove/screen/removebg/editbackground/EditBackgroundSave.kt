package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.filterIsInstance

/** Saves the result unless the daily limit is reached (EditBackgroundLambda's save action). */
fun EditBackgroundViewModel.saveToGalleryAsync(fragment: EditBackgroundFragment) {
    EditBackgroundLambda(fragment, 1).invoke()
}

/** The upload button's callbacks for the background list. */
interface EditBackgroundCallback : BackgroundSelectionController.Callbacks

class EditBackgroundCallbackImpl(val fragment: EditBackgroundFragment) : EditBackgroundCallback {
    /** Opens the photo picker for the upload tab (BackgroundUploadAction). */
    fun onAddPhoto() = BackgroundUploadAction(fragment).onUploadClick()
}

/** Applies the editor state to the fragment's views for as long as the fragment's scope lives. */
class EditBackgroundUiObserver(private val fragment: EditBackgroundFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = EditBackgroundEventCollector(fragment).collectUiState()

    /** What the fragment last showed. */
    class UiState {
        var lastTabCount: Int = 0
    }
}

/** The fragment's loading phase, as a block for launchWhenStarted (LoadingMessageShower). */
fun loadingMessageShower(messageRes: Int?, fragment: EditBackgroundFragment): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { LoadingMessageShower(messageRes, fragment, null).invokeSuspend(Unit) }

/** The end of the loading phase (BlockViewHider). */
fun blockViewHider(fragment: EditBackgroundFragment): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { BlockViewHider(fragment, null).invokeSuspend(Unit) }

/** The errors the view model sends to the screen. */
val EditBackgroundViewModel.errorState get() = events.filterIsInstance<uistate.ErrorState>()
