/*
 * Shows the premium plan purchase screen in Compose and fills its view model from intent extras,
 * remote config and Prefs before any plans load. onCreate logs analytics and writes the screen
 * mode, toggle visibility, service name and subscription state into PremiumPlanViewModel. It then
 * sets the content and calls loadPlans last. Two observers can close the screen: a purchase seen
 * in uiState finishes it, and a premium subscriptionState returns RESULT_OK with the source. Back
 * presses are ignored when the launching intent asks for the home screen after close.
 */
package ixvelio.app.remove.screen.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import intents.PremiumIntents
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import app.media.editor.RemoveObjectConfigs
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.update
import ru.Prefs
import ixvelio.app.remove.IxveLioApplication
import app.editor.compose.launchInActivityScope
import vo.isTrue
import xs.PremiumPlanScreen
import xs.PremiumPlanViewModel
import xs.PremiumScreenMode
import xs.SubscriptionState
import app.editor2.BaseActivity

class PremiumPlanActivity : BaseActivity() {
    /**
     * JvmName renames the property getter so it doesn't clash on the JVM with the getViewModel()
     * override below, which returns the same instance.
     */
    @get:JvmName("getPlanViewModel")
    val viewModel: PremiumPlanViewModel by viewModel()

    override fun getViewModel(): PremiumPlanViewModel = viewModel

    override fun onBackPressed() {
        // With this extra set to true, the press is consumed: neither super nor the analytics
        // event runs.
        val shouldOpenHomeScreen = intent.getBooleanExtra("should_open_home_screen_after_close", false)
        if (!shouldOpenHomeScreen) {
            super.onBackPressed()
            val bundle = Bundle()
            Firebase.analytics.logEvent("PREMIUM_PLAN_CLICK_BACK", bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getStringExtra("source").orEmpty()
        val launchParams = Bundle()
        launchParams.putAll(bundleOf("source" to source))
        Firebase.analytics.logEvent("PREMIUM_PLAN_LAUNCH", launchParams)
        // The int indexes PremiumScreenMode.entries directly. A missing extra gives 2, the third
        // declared entry, and a value outside the entries' range throws.
        val screenModeFlag = intent.getIntExtra("screen_mode", 2)
        val screenMode = PremiumScreenMode.entries[screenModeFlag]
        // The plan toggle is only switched off when the config shows it and does not turn it on
        val showToggle = screenMode == PremiumScreenMode.NORMAL ||
                !RemoveObjectConfigs.onboardingPlanConfig()?.showToggle.isTrue() ||
                RemoveObjectConfigs.onboardingPlanConfig()?.switchOn.isTrue()

        // Null and empty stored values both fall back to "remove_object".
        val serviceName =
                Prefs.getString(IxveLioApplication.appContext, "SELECTED_SERVICE").takeIf { !it.isNullOrEmpty() }
                        ?: "remove_object"

        viewModel.uiState.update {
            it.copy(
                    screenMode = screenMode, showPlanToggle = showToggle, selectedService = serviceName
            )
        }

        if (screenMode == PremiumScreenMode.POPUP) {
            val bundle = Bundle()
            Firebase.analytics.logEvent("PREMIUM_PLAN_POPUP_SHOW", bundle)
        } else if (
                screenMode == PremiumScreenMode.LIMITED_DEAL
        ) {
            val bundle = Bundle()
            Firebase.analytics.logEvent("LIMITED_DEAL_SCREEN_LAUNCH", bundle)
        }
        // The content is drawn edge to edge, under the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            PremiumPlanScreen(viewModel)
        }
        // Any uiState emission with isPurchased set finishes the activity, whatever mode it was
        // opened in.
        launchInActivityScope {
            viewModel.uiState.collect { state ->
                if (state.isPurchased) {
                    finish()
                }
            }
        }
        // The value assigned below also reaches this observer, so a user who is already premium in
        // Prefs gets RESULT_OK with the source and leaves at once.
        viewModel.subscriptionState.observe(this) { state ->
            if (state.isPremium) {
                // The result is set before the back press so the caller receives RESULT_OK.
                // It names the source that opened this screen (the enhance screen reads it).
                setResult(RESULT_OK, Intent().putExtra("source", source))
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // IS_LIFETIME is read only for a premium user; a free state is built from its subscription
        // type alone, with two arguments.
        val subscription = if (Prefs.isPremium()) {
            val subscriptionType = Prefs.getString(IxveLioApplication.appContext, "SUBSCRIPTION_TYPE") ?: ""
            val isLifetime = Prefs.getBoolean(IxveLioApplication.appContext, "IS_LIFETIME", false).isTrue()
            SubscriptionState(true, subscriptionType, isLifetime)
        } else {
            val subscriptionType = Prefs.getString(IxveLioApplication.appContext, "SUBSCRIPTION_TYPE") ?: ""
            SubscriptionState(false, subscriptionType)
        }
        viewModel.subscriptionState.value = subscription
        // The same state is copied into uiState before loadPlans, so plan loading starts with the
        // subscription already in place.
        viewModel.uiState.update {
            it.copy(subscriptionState = viewModel.subscriptionState.value)
        }
        viewModel.loadPlans()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The premium screen, opened from [source]. */
        @JvmStatic
        fun createIntent(context: Context, source: String) = PremiumIntents.createIntent(context, source)

        // The field the Java callers read before opening the screen (no flag).
        @JvmField
        val defaultFlag = 0
    }
}
