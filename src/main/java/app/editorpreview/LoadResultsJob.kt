/*
 * Fetches the filter items remotely through safeApiCall. On success it marks the view model as
 * loaded, rebuilds the filter list and then runs two DAO tasks in order, each in a Room
 * transaction, the second given the fetched items.
 */
package app.editorpreview

import app.util.safeApiCall
import uistate.IdleFilterState
import jobs.DaoTask
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult
import androidx.room.CoroutinesRoom
import tasks.DaoCallable

class LoadResultsJob(
    private val viewModel: EditorPreviewViewModel
) {
    suspend fun run() {
        // The cast throws if safeApiCall yields anything that is not a CustomResult.
        val result = safeApiCall { LoadRemoteResult(viewModel).run() } as CustomResult<*>
        if (result is CustomResult.Success) {
            viewModel.hasLoaded = true
            @Suppress("UNCHECKED_CAST")
            val items = result.data as List<Any>
            viewModel.buildFilterList(items)
            val dao = viewModel.localRepository.dao
            CoroutinesRoom.execute(dao.database, true, DaoCallable(dao, 6))
            val storedDao = viewModel.localRepository.dao
            CoroutinesRoom.execute(storedDao.database, true, DaoTask(5, storedDao, items))
        } else if (result is CustomResult.Error && viewModel.editorState.value.filterTabs.isEmpty()) {
            // Reached only when no filter tabs exist yet, so an error while tabs are already shown
            // produces no message.
            viewModel.handleLoadError(result)
        }
        // Runs after a success, an error or any other result, and returns the filter UI to idle.
        viewModel.filterUiState.update { IdleFilterState }
    }
}
