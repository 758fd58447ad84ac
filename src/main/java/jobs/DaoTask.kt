package jobs

import androidx.room.RoomSQLiteQuery
import daos.LocalDao
import ixvelio.app.remove.network.model.LUTItem
import java.util.concurrent.Callable

/**
 * A LUT-table step run by CoroutinesRoom: kind 5 inserts [arg] (a list of LUTItem), kind 6 runs
 * [arg] (a query over lutitem) and reads its rows, then releases the query.
 */
class DaoTask(private val kind: Int, private val dao: LocalDao, private val arg: Any?) : Callable<Any> {
    override fun call(): Any = when (kind) {
        5 -> @Suppress("UNCHECKED_CAST") dao.insertAll((arg as List<*>).filterIsInstance<LUTItem>())
        6 -> {
            val query = arg as RoomSQLiteQuery
            try {
                dao.database.query(query, null).use(LocalDao::readAll)
            } finally {
                query.release()
            }
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
