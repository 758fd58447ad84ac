package ru

import core.AppContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import lr.DataStores
import user.SavePremiumStateTask

object DataSource {
    /** The premium flag that the purchase sync keeps in the app's DataStore. */
    @JvmStatic
    fun observe(): Flow<Boolean> = DataStores.get(AppContext.get()).data.map { it[SavePremiumStateTask.KEY] == true }
}
