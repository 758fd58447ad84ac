/*
 * Defines the app's Room database over two tables, one per DAO, with a hand-written subclass in
 * place of a generated one. Room calls createOpenHelper, whose delegate creates or drops both
 * tables from the DAOs' CREATE_SQL and TABLE constants. When the database opens, the delegate
 * stores it and starts the invalidation tracker over the same two table names. The DAOs are built
 * lazily from the database instance and returned by the accessor functions.
 */
package ixvelio.app.remove.repository.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.EnhanceVideoTaskDao
import daos.LocalDao

/** The app's Room database (built with Room.databaseBuilder, which creates [IxveLioDatabase_Impl]). */
abstract class IxveLioDatabase : RoomDatabase() {
    private val bellaZoTaskDao by lazy { EnhanceVideoTaskDao(this) }
    private val localDao by lazy { LocalDao(this) }

    fun bellaZoTaskDao(): EnhanceVideoTaskDao = bellaZoTaskDao

    fun localDao(): LocalDao = localDao
}

/** The schema and open helper that Room's annotation processor would generate (there is none here). */
class IxveLioDatabase_Impl : IxveLioDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(EnhanceVideoTaskDao.CREATE_SQL)
                db.execSQL(LocalDao.CREATE_SQL)
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `${EnhanceVideoTaskDao.TABLE}`")
                db.execSQL("DROP TABLE IF EXISTS `${LocalDao.TABLE}`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Storing the opened database and starting change tracking here is what lets
                // observers of the two tables get invalidations.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }
        // RoomOpenHelper compares the identity hash stored in the file with IDENTITY_HASH, so a
        // schema change needs a new hash or version.
        val callback = RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * These names must match the tables created above, or queries observing them are never
     * invalidated.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, EnhanceVideoTaskDao.TABLE, LocalDao.TABLE)

    /**
     * Both deletes run in one transaction, so either both tables are emptied or neither is.
     */
    override fun clearAllTables() = runInTransaction {
        openHelper.writableDatabase.execSQL("DELETE FROM `${EnhanceVideoTaskDao.TABLE}`")
        openHelper.writableDatabase.execSQL("DELETE FROM `${LocalDao.TABLE}`")
    }

    private companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "enhancevideotask-1"
    }
}
