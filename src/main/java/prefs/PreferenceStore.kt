package prefs

import com.google.gson.Gson
import ixvelio.app.remove.melvovan.data.MelvoVanHomeCategoryResponse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.network.model.LUTItem
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import app.util.safeApiCall

/**
 * The app's remote API object. (Interim copy: `data` owns it and its client; the members below are
 * the ones the editor preview calls. Those whose path only the API client knows fail as offline
 * until it lands.)
 */
open class PreferenceStore {
    private val client by lazy { OkHttpClient() }

    /** The LUT filters the server offers. */
    open suspend fun fetchRemote(): CustomResult<List<LUTItem>> =
        safeApiCall { throw IOException("API client not in this build yet") }

    /** The sticker packs of the editors. */
    open suspend fun getEditorStickers(): EditorSticker = throw IOException("API client not in this build yet")

    /** GET [url] (a page of template categories). */
    open fun getCategories(url: String): CustomResult<MelvoVanHomeCategoryResponse> = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body?.string()
            if (response.isSuccessful && body != null) {
                CustomResult.Success(Gson().fromJson(body, MelvoVanHomeCategoryResponse::class.java))
            } else {
                CustomResult.Error(if (response.code >= 500) CustomResult.SERVER_OUTAGE else CustomResult.GENERIC_ERROR)
            }
        }
    } catch (e: IOException) {
        CustomResult.Error(CustomResult.NETWORK_ERROR, e.message)
    } catch (e: Exception) {
        CustomResult.Error(CustomResult.GENERIC_ERROR, e.message)
    }
}
