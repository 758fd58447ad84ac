package ixvelio.app.remove.screen.picker

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import app.media.editor.MediaQueryHelper
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import json.types.MediaItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import paging.MediaPagingSource
import prefs.PreferenceStore
import storage.FileStorage

/**
 * The image pickers' view model: the device's albums and the paged photos of the chosen one, the
 * camera's target file, and through [delegate] the processing of the picked image for its tool.
 */
class ImagePickerViewModel(
    val mediaQueryHelper: MediaQueryHelper,
    subscriptionRepository: SubscriptionRepository,
    bitmapLoader: BitmapLoader,
    context: Context,
    preferenceStore: PreferenceStore,
    imageProcessor: ImageProcessor
) : PremiumViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {
    val delegate: ImageProcessor = imageProcessor
    val uiState = MutableStateFlow(ImagePickerUiModel())
    val isLoading = MutableStateFlow(false)
    val fileStorage = FileStorage

    /** Set once the interstitial shown before processing has closed. */
    val permissionRequested = MutableStateFlow(false)

    /** Not null while that interstitial is open: a processed image waits for it. */
    val pendingPurchaseData: Flow<Unit?> = permissionRequested.map { closed -> if (closed) null else Unit }

    var selectedUri: Uri? = null
    var selectedImage: Uri?
        get() = selectedUri
        set(value) { selectedUri = value }

    /** The file the camera writes the photo into. */
    @JvmField var cameraOutputFile: File? = null
    var cameraFile: File?
        get() = cameraOutputFile
        set(value) { cameraOutputFile = value }

    /** Queries the albums again and selects the first one. */
    fun loadAlbums() {
        viewModelScope.launch(block = ImageListLoader(this))
    }

    fun reset() = loadAlbums()

    fun process(uri: Uri, feature: String) = delegate.process(uri, feature)

    /** The photos of an album (all photos for a null bucket), newest first. */
    fun getAlbumItems(bucketId: String?): Flow<PagingData<MediaItem>> =
        Pager(PagingConfig(pageSize = 60)) { MediaPagingSource { mediaQueryHelper.getMedia(bucketId) } }
            .flow.cachedIn(viewModelScope)
}
