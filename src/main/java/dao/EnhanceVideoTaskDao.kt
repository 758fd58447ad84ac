/*
 * Stores video enhancement tasks in one SQLite table keyed by task id. Writes go through the Room
 * database's writable connection inside a transaction. observe hands a reusable query to Room's
 * flow builder, so the list is read again after each change to the table, while getAll reads it
 * once. Both read paths turn cursor rows into tasks with the shared readAll.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import ixvelio.app.remove.network.model.BellaZoTask
import kotlinx.coroutines.flow.Flow

/** Reads and writes the `enhancevideotask` table (the video enhancement tasks). */
class EnhanceVideoTaskDao(@JvmField val database: RoomDatabase) {

    /** Inserts the task, replacing the row of the same task id. */
    fun insert(task: BellaZoTask) = database.runInTransaction {
        // Keys must match the column names in CREATE_SQL; a key with no matching column makes the
        // insert fail.
        val values = ContentValues().apply {
            put("taskId", task.taskId)
            put("originPath", task.originPath)
            put("enhancePath", task.enhancePath)
            put("quality", task.quality)
            put("status", task.status)
            put("progress", task.progress)
            put("createdAt", task.createdAt)
            put("expiredAt", task.expiredAt)
        }
        // taskId is the primary key, so CONFLICT_REPLACE overwrites an existing task with the same
        // id instead of failing.
        database.openHelper.writableDatabase.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    fun delete(taskId: String) = database.runInTransaction {
        // Removes the row whose taskId equals the argument; an unknown id deletes nothing and does
        // not throw.
        database.openHelper.writableDatabase.delete(TABLE, "taskId = ?", arrayOf(taskId))
    }

    /** All tasks, read again whenever the table changes. */
    fun observe(): Flow<List<BellaZoTask>> = CoroutinesRoom.createFlow(
        database, false, arrayOf(TABLE), QueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM $TABLE", 0), 1)
    )

    /**
     * Reads every row once; use closes the cursor after readAll, even if reading throws.
     */
    fun getAll(): List<BellaZoTask> = database.query("SELECT * FROM $TABLE", null).use(::readAll)

    companion object {
        const val TABLE = "enhancevideotask"
        const val CREATE_SQL = "CREATE TABLE IF NOT EXISTS `enhancevideotask` (`taskId` TEXT NOT NULL, " +
            "`originPath` TEXT, `enhancePath` TEXT, `quality` TEXT, `status` TEXT, " +
            "`progress` INTEGER NOT NULL, `createdAt` INTEGER, `expiredAt` INTEGER, PRIMARY KEY(`taskId`))"

        @JvmStatic
        fun readAll(cursor: Cursor): List<BellaZoTask> {
            // Columns are looked up by name, so the column order of SELECT * does not matter;
            // getColumnIndexOrThrow throws if a column is missing.
            fun text(name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            fun long(name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getLong(it) }
            // Sized to the row count, so the list does not grow while it fills.
            val tasks = ArrayList<BellaZoTask>(cursor.count)
            while (cursor.moveToNext()) {
                // Nullable columns stay null, but a null taskId becomes an empty string and a null
                // progress becomes 0, matching the NOT NULL columns.
                tasks += BellaZoTask(
                    text("taskId").orEmpty(), text("originPath"), text("enhancePath"), text("quality"),
                    text("status"), long("progress")?.toInt() ?: 0, long("createdAt"), long("expiredAt"),
                )
            }
            return tasks
        }
    }
}
