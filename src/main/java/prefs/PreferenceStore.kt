package prefs

import app.dalletia.DalleTia
import app.util.safeApiCall
import ixvelio.app.remove.data.AIHairResponse
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.melvovan.data.MelvoVanHomeCategoryResponse
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.editor.stock.SearchPhotoResult
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.network.model.AiSkinResponse
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.network.model.EraseObjectRequest
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.ImageResultResponse
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.network.model.ScanObjectResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The API object the screens call: the app's backend at R.string.base_endpoint. The calls of
 * [BackendService] return the decoded answer and throw when a call fails (HttpException for an error
 * status, IOException without an answer), for the callers that wrap them in safeApiCall; the video
 * calls wrap their outcome in a CustomResult themselves.
 */
open class PreferenceStore(private val api: BackendService) : BackendService by api {

    /** Uploads the trimmed video with the device's messaging token; the answer is the new task. */
    open suspend fun uploadVideo(video: File, messagingToken: String): CustomResult<BellaZoTask> = safeApiCall {
        api.uploadVideoFile(
            MultipartBody.Part.createFormData("video", video.name, video.asRequestBody("video/mp4".toMediaTypeOrNull())),
            messagingToken
        )
    }

    /** Asks for the enhancement of the uploaded task at [quality]; the answer is the task. */
    open suspend fun saveQuality(quality: String, taskId: String): CustomResult<BellaZoTask> =
        safeApiCall { api.requestQuality(quality, taskId) }

    /** The task's status, progress and, once completed, its result id (in enhancePath). */
    open suspend fun getTaskStatus(taskId: String): CustomResult<BellaZoTask> = safeApiCall { api.taskStatus(taskId) }

    /** The bytes of the result video [id]. */
    open suspend fun fetchVideo(id: String): Response<ResponseBody> = api.videoFile(id)

    /** A page of template categories at [url]. */
    open suspend fun getCategories(url: String): CustomResult<MelvoVanHomeCategoryResponse> =
        safeApiCall { api.categories(url) }
}

/** The backend's calls (Retrofit), relative to the base url; images as multipart files or base64. */
interface BackendService {

    // Remove objects: scan a session's image (or the preview image, base64) for objects, erase.
    @FormUrlEncoded
    @POST("api/v1/objects/scan")
    suspend fun scanObject(
        @Field("session_id") sessionId: String?,
        @Field("image") originalPreviewImage: String?,
    ): ScanObjectResponse

    @FormUrlEncoded
    @POST("api/v1/objects/scan")
    suspend fun scanObjectWithLocale(
        @Field("lang") lang: String,
        @Field("session_id") sessionId: String?,
        @Field("image") originalPreviewImage: String?,
    ): ScanObjectResponse

    @POST("api/v1/objects/erase")
    suspend fun eraseObjects(@Body request: EraseObjectRequest): EraseObjectResponse

    // Remove text / wires: the mask of what was found; image (a file part) opens a new session.
    @Multipart
    @POST("api/v1/text/scan")
    suspend fun scanText(@Part("session_id") sessionId: String?, @Part image: MultipartBody.Part?): DalleTia

    @Multipart
    @POST("api/v1/wire/scan")
    suspend fun scanWire(@Part("session_id") sessionId: String?, @Part image: MultipartBody.Part?): DalleTia

    // Image tools: a file part "input_image" in, an image or mask out.
    @Multipart
    @POST("api/v1/skin")
    suspend fun uploadInput(@Part inputImage: MultipartBody.Part): AiSkinResponse

    @Multipart
    @POST("api/v1/background/remove")
    suspend fun removeBackground(@Part inputImage: MultipartBody.Part): ImageResultResponse

    @Multipart
    @POST("api/v1/enhance")
    suspend fun enhanceImage(@Part inputImage: MultipartBody.Part, @Part zoomFactor: MultipartBody.Part): ImageResultResponse

    /** The faces of the photo to enhance, each with its box (left, top, right, bottom). */
    @Multipart
    @POST("api/v1/enhance/faces")
    suspend fun detectFaces(@Part inputImage: MultipartBody.Part): AiSkinResponse

    @Multipart
    @POST("api/v1/background/generate")
    suspend fun generateBackground(
        @Part inputImage: MultipartBody.Part,
        @Part("prompt") prompt: String,
        @Part("x") x: Int,
        @Part("y") y: Int,
        @Part("width") width: Int,
        @Part("height") height: Int,
        @Part("canvas_width") canvasWidth: Int,
        @Part("canvas_height") canvasHeight: Int,
        @Part inputMask: MultipartBody.Part,
    ): ImageResultResponse

    @POST("api/v1/sky/mask")
    suspend fun process(@Body request: store.StoreRequest): ImageResultResponse

    @GET("api/v1/hair/styles")
    suspend fun fetchStyles(): AIHairResponse

    /** The photo, the style id and the strength, as three form parts. */
    @Multipart
    @POST("api/v1/hair/transform")
    suspend fun processImage(
        @Part image: MultipartBody.Part,
        @Part style: MultipartBody.Part,
        @Part strength: MultipartBody.Part,
    ): ImageResultResponse

    @GET("api/v1/anime/styles")
    suspend fun animeStyles(): List<AnimeEffect>

    /** The photo, the style id and the user's prompt, as three form parts. */
    @Multipart
    @POST("api/v1/anime")
    suspend fun anime(@Part inputImage: MultipartBody.Part, @Part style: MultipartBody.Part, @Part prompt: MultipartBody.Part): ImageResultResponse

    @GET("api/v1/restyle/styles")
    suspend fun restyleStyles(): List<String>

    @Multipart
    @POST("api/v1/restyle")
    suspend fun restyle(@Part inputImage: MultipartBody.Part, @Part style: MultipartBody.Part): ImageResultResponse

    @Multipart
    @POST("api/v1/restoration")
    suspend fun restore(@Part inputImage: MultipartBody.Part): ImageResultResponse

    // Lists built from the server's files.
    @GET("api/v1/backgrounds")
    suspend fun load(): BackgroundResponse

    @GET("api/v1/skies")
    suspend fun skies(): BackgroundResponse

    @GET("api/v1/luts")
    suspend fun fetchRemote(): List<LUTItem>

    @GET("api/v1/stickers")
    suspend fun stickers(): EditorSticker

    @GET
    suspend fun categories(@Url url: String): MelvoVanHomeCategoryResponse

    @GET
    suspend fun fetchGraphics(@Url url: String): List<ImageGraphicCategory>

    @GET("api/v1/collections")
    suspend fun fetchCollections(): List<ImageGraphicShape>

    @GET("api/v1/stock/collections")
    suspend fun stockCollections(): List<StockCollectionItem>

    @GET("api/v1/stock/collections/{id}/photos")
    suspend fun collectionPhotos(@Path("id") collectionId: String): List<StockPhotoItem>

    @GET("api/v1/stock/search")
    suspend fun searchPhotos(@Query("query") query: String): SearchPhotoResult

    // Video enhancement: upload, ask for a quality, poll the task until it is completed, download.
    @Multipart
    @POST("api/v1/video/tasks")
    suspend fun uploadVideoFile(@Part video: MultipartBody.Part, @Part("fcm_token") fcmToken: String?): BellaZoTask

    @GET("api/v1/video/tasks/{id}")
    suspend fun taskStatus(@Path("id") taskId: String): BellaZoTask

    @FormUrlEncoded
    @POST("api/v1/video/tasks/{id}/quality")
    suspend fun requestQuality(@Field("quality") quality: String, @Path("id") taskId: String): BellaZoTask

    @Streaming
    @GET("api/v1/video/tasks/{id}/video")
    suspend fun videoFile(@Path("id") videoId: String): Response<ResponseBody>

    // Passport maker: the photo formats of each country, and the outfits its editor offers.
    @GET("api/v1/passport/templates")
    suspend fun passportTemplates(): List<PassportTemplate>

    @GET("api/v1/passport/clothes")
    suspend fun passportClothes(): List<ClothItem>
}
