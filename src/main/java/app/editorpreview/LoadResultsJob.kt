package app.editorpreview

import call.runSafely
import filter.IdleFilterState
import jobs.DaoTask
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult
import storage.DbCoroutines
import tasks.DaoCallable

class LoadResultsJob(
    private val viewModel: EditorPreviewViewModel
) {
    suspend fun run() {
        // The cast throws if runSafely yields anything that is not a CustomResult.
        val result = runSafely { LoadRemoteResult(viewModel).run() } as CustomResult
        if (result is CustomResult.Success) {
            viewModel.hasLoaded = true
            @Suppress("UNCHECKED_CAST")
            val items = result.data as List<Any>
            // The fetched list is shown first. DAO task 6 runs next, then task 5 with the same
            // items.
            viewModel.buildFilterList(items)
            val dao = viewModel.localRepository.dao
            DbCoroutines.execute(dao.database, DaoCallable(dao, 6))
            val storedDao = viewModel.localRepository.dao
            DbCoroutines.execute(storedDao.database, DaoTask(5, storedDao, items))
        } else if (result is CustomResult.Error && viewModel.editorState.value.filterTabs.isEmpty()) {
            viewModel.handleLoadError(result)
        }
        // The filter UI goes back to idle after both success and error.
        viewModel.filterUiState.update { IdleFilterState }
    }
}
