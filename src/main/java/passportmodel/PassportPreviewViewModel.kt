package passportmodel

import android.content.Context
import android.net.Uri
import app.media.editor.BitmapLoader
import app.passport.render.EnhancerPremiumCallbackSource
import app.util.safeApiCall
import base.BaseViewModel
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.PreferenceStore

/**
 * The passport editor: the cut-out photo in the template's frame, the outfits from the backend (one
 * may be worn, at an opacity), and the layers the save sheet renders.
 */
class PassportPreviewViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : BaseViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    val clothes = MutableStateFlow<List<ClothItem>>(emptyList())

    /** The outfit worn, or null for none. */
    val selectedCloth = MutableStateFlow<ClothItem?>(null)

    /** The outfit's opacity, in percent. */
    val opacity = MutableStateFlow(100)

    suspend fun loadClothes() {
        when (val result = safeApiCall { preferenceStore.passportClothes() }) {
            is CustomResult.Success -> clothes.value = result.data
            is CustomResult.Error -> handleErrorResult(result)
        }
    }

    fun selectCloth(item: ClothItem?) {
        selectedCloth.value = item
    }

    fun updateOpacity(value: Int) {
        opacity.value = value.coerceIn(0, 100)
    }

    /**
     * The layers to print: the photo at [photoUri] placed by [photo], then the outfit (its image at
     * [clothUri]) placed by [cloth] at [opacity].
     */
    fun layers(photoUri: Uri, photo: NorviTraLayerTransformInfo, clothUri: Uri?, cloth: NorviTraLayerTransformInfo?): List<EnhancerPremiumCallbackSource> =
        listOfNotNull(
            EnhancerPremiumCallbackSource(photoUri, photo),
            if (clothUri != null && cloth != null && selectedCloth.value != null) {
                EnhancerPremiumCallbackSource(clothUri, cloth, opacity.value)
            } else null,
        )
}
