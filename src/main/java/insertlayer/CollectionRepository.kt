package insertlayer

import app.util.safeApiCall
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.network.model.CustomResult
import prefs.PreferenceStore

/** The collection images of the backend. */
class CollectionRepository(private val api: PreferenceStore) {
    suspend fun fetchCollections(): CustomResult<List<ImageGraphicShape>> = safeApiCall { api.fetchCollections() }
}
