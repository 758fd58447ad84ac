package passport

import `as`.PassportSaveState
import `as`.SaveOption
import android.content.Context
import android.graphics.Bitmap
import app.media.editor.BitmapLoader
import app.passport.render.EnhancerPremiumCallbackSource
import app.passport.render.PassportRenderer
import base.BaseViewModel
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import user.UserPreferences

/** What saving a passport photo came to. */
sealed interface PassportSaveOutcome {
    /** The pro option, chosen by a free user: the premium screen is offered instead. */
    object PremiumRequired : PassportSaveOutcome

    data class Saved(val result: SaveImageResult) : PassportSaveOutcome

    object Failed : PassportSaveOutcome
}

/**
 * The passport save sheet: the option the user chose, and the print it saves with PassportRenderer
 * at the template's print size. The free option carries the app's watermark when the app shows
 * one; the pro option is for premium users and has none.
 */
class PassportRenderViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : BaseViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    val uiState = MutableStateFlow(PassportSaveState())

    private val renderer = PassportRenderer()

    suspend fun save(template: PassportTemplate, layers: List<EnhancerPremiumCallbackSource>): PassportSaveOutcome {
        val pro = uiState.value.option == SaveOption.PRO
        if (pro && !UserPreferences.isPremium()) return PassportSaveOutcome.PremiumRequired
        showLoading(false)
        val saved = try {
            val print = renderer.renderTemplate(template, layers, null, 0, 0, false)
            withContext(Dispatchers.IO) {
                bitmapHandler.save(print, Bitmap.CompressFormat.JPEG, !pro && showWatermark.value)
            }
        } catch (e: IOException) {
            null
        }
        hideLoading()
        return if (saved != null) PassportSaveOutcome.Saved(saved) else PassportSaveOutcome.Failed
    }
}
