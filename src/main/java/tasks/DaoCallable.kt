package tasks

import daos.LocalDao
import java.util.concurrent.Callable

/** A write on the LUT table, run by CoroutinesRoom: kind 6 empties the table. */
class DaoCallable(private val dao: LocalDao, private val kind: Int) : Callable<Unit> {
    override fun call() {
        when (kind) {
            6 -> dao.deleteAll()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
