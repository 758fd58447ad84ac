/*
 * Caches LUT filter entries in one SQLite table keyed by id. insertAll writes a whole list in one
 * transaction and deleteAll empties the table, both through the Room database's writable
 * connection. readAll turns cursor rows back into items and is static, so any caller holding a
 * cursor over this table can reuse it.
 */
package daos

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import ixvelio.app.remove.network.model.LUTItem

/** Reads and writes the `lutitem` table (the cached LUT filters of the editor preview). */
class LocalDao(@JvmField val database: RoomDatabase) {

    /** Inserts the items, replacing rows of the same id. */
    fun insertAll(items: List<LUTItem>) = database.runInTransaction {
        // Fetched once, outside the loop, so every row goes through the same connection within the
        // transaction.
        val db = database.openHelper.writableDatabase
        for (item in items) {
            val values = ContentValues().apply {
                put("id", item.id)
                put("name", item.name)
                put("category", item.category)
                put("thumbnailUrl", item.thumbnailUrl)
                put("lutUrl", item.lutUrl)
                // Booleans land in INTEGER columns; readAll maps any non-zero value back to true.
                put("premium", item.premium)
                put("adjustable", item.adjustable)
            }
            // A row with an existing id is replaced, and the whole list commits or rolls back
            // together.
            db.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    fun deleteAll() = database.runInTransaction {
        // A null where clause deletes every row.
        database.openHelper.writableDatabase.delete(TABLE, null, null)
    }

    companion object {
        const val TABLE = "lutitem"
        const val CREATE_SQL = "CREATE TABLE IF NOT EXISTS `lutitem` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
            "`category` TEXT NOT NULL, `thumbnailUrl` TEXT, `lutUrl` TEXT NOT NULL, `premium` INTEGER NOT NULL, " +
            "`adjustable` INTEGER NOT NULL, PRIMARY KEY(`id`))"

        @JvmStatic
        fun readAll(cursor: Cursor): List<LUTItem> {
            fun index(name: String) = cursor.getColumnIndexOrThrow(name)
            val items = ArrayList<LUTItem>(cursor.count)
            while (cursor.moveToNext()) {
                // thumbnailUrl is the only nullable column in CREATE_SQL, so it alone is checked
                // for null; the other text columns are read directly.
                items += LUTItem(
                    cursor.getString(index("id")), cursor.getString(index("name")),
                    cursor.getString(index("category")),
                    index("thumbnailUrl").let { if (cursor.isNull(it)) null else cursor.getString(it) },
                    cursor.getString(index("lutUrl")), cursor.getInt(index("premium")) != 0,
                    cursor.getInt(index("adjustable")) != 0,
                )
            }
            return items
        }
    }
}
