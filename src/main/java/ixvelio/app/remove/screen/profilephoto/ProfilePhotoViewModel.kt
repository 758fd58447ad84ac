package ixvelio.app.remove.screen.profilephoto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.media.editor.BitmapLoader
import core.RemoteConfig
import editor.BaseEditorViewModel
import editor.EditorResult
import ixvelio.app.remove.data.ProfilePhotoConfig
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import removebg.BackgroundCutOut
import uistate.UiEvent

/** The picked photo, its width/height ratio (null when unreadable) and its cut-out once made. */
data class ProfilePhotoState(val uri: Uri, val imageRatio: Float?, val cutout: Bitmap? = null)

/** Where the photo sits on the background: against its top or its bottom edge. */
enum class ImagePosition { TOP, BOTTOM }

/** The export of the cut-out on [color] (hex) at [ratio], placed at [position]. */
data class ProfilePhotoRequest(
    val color: String,
    val ratio: ProfilePhotoConfig.ProfilePhotoRatio,
    val position: ImagePosition,
)

/** Asks the screen to load the photo again. */
object RetryEvent : UiEvent

/** Asks the screen to close. */
object CloseEvent : UiEvent

/**
 * The profile (ID) photo: the picked portrait is cut out by the backend's background removal, then
 * exported on a plain colour at a chosen ratio.
 */
class ProfilePhotoViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : BaseEditorViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    /** Reads the picked image; its working copy is the default image. */
    val imageRepository: BitmapLoader get() = bitmapHandler

    lateinit var originUri: Uri

    val mutableState = MutableStateFlow<ProfilePhotoState?>(null)
    val state: StateFlow<ProfilePhotoState?> = mutableState.asStateFlow()
    val colors = MutableStateFlow(RemoteConfig.profilePhotoConfig().colors.orEmpty())

    /** Set when the photo could not be cut out; the retry button loads it again. */
    val showRetry = MutableStateFlow(false)

    fun loadProfilePhoto() {
        showRetry.value = false
        processing.value = true
        viewModelScope.launch {
            val image = withContext(Dispatchers.IO) { imageRepository.decodeUri(originUri) }
            val result = if (image == null) CustomResult.Error(CustomResult.GENERIC_ERROR, "unreadable image")
            else BackgroundCutOut.cutOut(preferenceStore, imageRepository, image)
            processing.value = false
            when (result) {
                is CustomResult.Success -> mutableState.update { it?.copy(cutout = result.data) }
                is CustomResult.Error -> {
                    showRetry.value = true
                    handleErrorResult(result)
                }
            }
        }
    }

    /**
     * Draws the cut-out across the width of a [ProfilePhotoRequest.ratio] background of its colour,
     * against the requested edge, and saves it; the screen then gets the result. Nothing happens
     * before the cut-out is made.
     */
    suspend fun exportProfilePhoto(request: ProfilePhotoRequest) {
        val cutout = state.value?.cutout ?: return
        processing.value = true
        val saved = withContext(Dispatchers.Default) {
            val width = cutout.width
            val height = (width.toFloat() * request.ratio.height / request.ratio.width).roundToInt()
            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            canvas.drawColor(Color.parseColor(request.color))
            val top = if (request.position == ImagePosition.TOP) 0 else height - cutout.height
            canvas.drawBitmap(cutout, null, Rect(0, top, width, top + cutout.height), Paint(Paint.FILTER_BITMAP_FLAG))
            imageRepository.save(output, Bitmap.CompressFormat.JPEG, showWatermark.value)
        }
        processing.value = false
        if (saved != null) sendEvent(EditorResult(saved.fileUri)) else handleErrorResult(CustomResult.Error(CustomResult.GENERIC_ERROR))
    }
}
