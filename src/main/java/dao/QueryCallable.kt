package dao

import androidx.room.RoomSQLiteQuery
import ixvelio.app.remove.network.model.BellaZoTask
import java.util.concurrent.Callable

/**
 * Runs [query] on the DAO's database and reads the task rows. Kind 1 serves an observed query, which
 * runs again on each change, so the statement is kept; any other kind runs once and releases it.
 */
class QueryCallable(
    private val dao: EnhanceVideoTaskDao,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<List<BellaZoTask>> {
    override fun call(): List<BellaZoTask> = try {
        dao.database.query(query, null).use(EnhanceVideoTaskDao::readAll)
    } finally {
        if (kind != 1) query.release()
    }
}
