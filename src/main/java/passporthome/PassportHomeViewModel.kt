package passporthome

import android.content.Context
import app.media.editor.BitmapLoader
import app.util.safeApiCall
import base.BaseViewModel
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.repository.SubscriptionRepository
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import prefs.PreferenceStore

/**
 * The passport maker's home: the photo formats (templates) of each country, from the backend; the
 * user picks a country, then one of its templates.
 */
class PassportHomeViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : BaseViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    private val allTemplates = MutableStateFlow<List<PassportTemplate>>(emptyList())
    val templates: StateFlow<List<PassportTemplate>> = allTemplates.asStateFlow()

    /** The country whose templates are offered (English name, as the country picker shows it). */
    val selectedCountry = MutableStateFlow<String?>(null)

    /** Set when the templates could not be loaded. */
    val failed = MutableStateFlow(false)

    private val selected = MutableSharedFlow<PassportTemplate>(extraBufferCapacity = 1)

    /** Each template the user picks, once. */
    val selectedTemplate: Flow<PassportTemplate> = selected.asSharedFlow()

    /** The countries that have templates, in the backend's order. */
    fun countries(): List<String> = templates.value.map { it.country }.distinct()

    fun templatesOf(country: String?): List<PassportTemplate> = templates.value.filter { it.country == country }

    /**
     * Loads the templates; the device's country is preselected when it has templates, else the
     * first country.
     */
    suspend fun loadTemplates() {
        when (val result = safeApiCall { preferenceStore.passportTemplates() }) {
            is CustomResult.Success -> {
                allTemplates.value = result.data
                failed.value = false
                val deviceCountry = Locale.getDefault().getDisplayCountry(Locale.US)
                val countries = countries()
                selectedCountry.value = selectedCountry.value?.takeIf { it in countries }
                    ?: deviceCountry.takeIf { it in countries } ?: countries.firstOrNull()
            }
            is CustomResult.Error -> {
                failed.value = true
                handleErrorResult(result)
            }
        }
        hideLoading()
    }

    fun selectCountry(country: String) {
        selectedCountry.value = country
    }

    fun selectTemplate(template: PassportTemplate) {
        selected.tryEmit(template)
    }
}
