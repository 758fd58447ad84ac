package prefs

import ixvelio.app.remove.network.model.EditorSticker
import retrofit2.http.GET

/**
 * The app's backend (Retrofit), relative to the base url R.string.base_endpoint. A failed call
 * throws (HttpException for an error status, IOException without an answer); safeApiCall turns
 * that into a CustomResult.
 */
interface PreferenceStore {

    @GET("api/v1/stickers")
    suspend fun stickers(): EditorSticker
}
