package daos

import androidx.room.RoomDatabase

/** (Interim copy: `data` owns the Room layer.) The app's local tables, starting with `lutitem`. */
abstract class LocalDao(@JvmField val database: RoomDatabase)
