package ixvelio.app.remove.repository.room

import androidx.room.RoomDatabase
import daos.LocalDao

/** (Interim copy: `data` owns the Room layer.) The app's database. */
abstract class IxveLioDatabase : RoomDatabase() {
    abstract fun localDao(): LocalDao
}
