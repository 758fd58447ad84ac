package app.editorpreview

import android.os.CancellationSignal
import jobs.DaoTask
import storage.DbCoroutines
import storage.SqlQuery

class LoadLutItems(
    private val viewModel: EditorPreviewViewModel
) {
    suspend fun run() {
        val dao = viewModel.localRepository.dao
        val query = SqlQuery.acquire(0, "SELECT * FROM lutitem")
        // This signal is local and never cancelled, so the query always runs to completion.
        val signal = CancellationSignal()
        @Suppress("UNCHECKED_CAST")
        val lutItems = DbCoroutines.query(dao.database, signal, DaoTask(6, dao, query)) as List<Any>
        // An empty result leaves the current filter list as it is.
        if (lutItems.isNotEmpty()) {
            viewModel.buildFilterList(lutItems)
        }
    }
}
