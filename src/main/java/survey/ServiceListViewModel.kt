package survey

import analytics.AppAnalyticsTracker
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import core.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import user.UserPreferences

/**
 * The onboarding survey: the answer is the service the user came for ("" when the survey is
 * closed). Once it is saved, home onboarding counts as shown and the screen hands the answer on.
 */
class ServiceListViewModel : ViewModel() {
    private val _state = MutableStateFlow(ConfigReader())
    val state: StateFlow<ConfigReader> = _state.asStateFlow()

    fun selectService(service: String) {
        if (_state.value.isLoading) return
        _state.update { it.copy(selectedAnswer = service, isLoading = true) }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                UserPreferences.putBoolean(AppContext.get(), "IS_HOME_ONBOARDING_SHOWN", true)
            }
            AppAnalyticsTracker.analytics().logEvent("ONBOARDING_SURVEY_SELECT", bundleOf("service" to service))
            _state.update { it.copy(isLoading = false) }
        }
    }
}
