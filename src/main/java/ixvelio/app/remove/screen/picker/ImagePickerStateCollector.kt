/*
 * Collects the view model's UI state for as long as the coroutine runs. With collectLatest, a
 * newer state cancels handling of the previous one, and each state goes to a fresh
 * ImagePickerAlbumUpdater.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ImagePickerStateCollector(private val activity: ImagePickerActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = this.activity
        val uiState = activity.viewModel.uiState
        uiState.collectLatest { ImagePickerAlbumUpdater(activity, null).invoke(it, null) }
    }
}
