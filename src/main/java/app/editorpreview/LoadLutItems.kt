/*
 * Reads every row of the lutitem table through Room's coroutine executor, outside a transaction.
 * When at least one row comes back, it hands them to buildFilterList; an empty table leaves the
 * filter list untouched.
 */
package app.editorpreview

import android.os.CancellationSignal
import jobs.DaoTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

class LoadLutItems(
    private val viewModel: EditorPreviewViewModel
) {
    suspend fun run() {
        val dao = viewModel.localRepository.dao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM lutitem", 0)
        val signal = CancellationSignal()
        @Suppress("UNCHECKED_CAST")
        val lutItems = CoroutinesRoom.execute(dao.database, false, signal, DaoTask(6, dao, query)) as List<Any>
        if (lutItems.isNotEmpty()) {
            viewModel.buildFilterList(lutItems)
        }
    }
}
