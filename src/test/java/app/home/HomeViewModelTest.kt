/*
 * Checks what HomeViewModel derives from Firebase Remote Config defaults and user preferences.
 * home() takes a view model from Koin's global context and calls load, so each check sees the
 * config set just before it. config() only sets defaults. stopKoin after each test drops the Koin
 * context.
 */
package app.home

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import json.types.RemoveService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import user.UserPreferences

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private fun home() = GlobalContext.get().get<HomeViewModel>().apply { load() }

    private fun config(vararg values: Pair<String, String>) =
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*values))

    @Suppress("UNCHECKED_CAST")
    private fun ids(list: List<*>) = (list as List<RemoveService>).map { it.id }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun homeListsTheSupportedEnabledServicesOrTheBuiltInOnes() {
        // Of the four entries, 'remove_background' goes to tier 1 through its section and
        // 'restyle' to tier 2. 'anime' is disabled, and 'one_touch' shows in neither tier. The
        // empty deal config keeps the default deal.
        config(
            "SERVICES_CONFIG_V2" to """[{"id":"remove_background","section":"tier1"},{"id":"one_touch"},""" +
                """{"id":"anime","isEnabled":false},{"id":"restyle"}]""",
            "LIMITED_DEAL_CONFIG" to ""
        )
        var state = home().uiState.value
        assertEquals(listOf("remove_background"), ids(state.homeTier1Services))
        assertEquals(listOf("restyle"), ids(state.homeTier2Services))

        // Unparsable JSON falls back to the built-in list of four tier-1 services and 13 tier-2
        // ones.
        config("SERVICES_CONFIG_V2" to "not json")
        state = home().uiState.value
        assertEquals(listOf("remove_object", "remove_background", "enhance_image", "enhance_video"), ids(state.homeTier1Services))
        assertEquals(13, state.homeTier2Services.size)
    }

    @Test
    fun onlyFreeUsersGetTheLimitedDeal() {
        // With an empty deal config the deal defaults to 40% off for 20,000 ms.
        config("LIMITED_DEAL_CONFIG" to "")
        var state = home().uiState.value
        assertTrue(state.isLimitedDealAvailable)
        assertEquals("40%", state.limitedDeal!!.discountText)
        assertEquals(20_000L, state.limitedDealDurationMillis)

        config("LIMITED_DEAL_CONFIG" to """{"discount":50,"durationMillis":5000}""")
        // A configured discount of 50 shows as "50%".
        assertEquals("50%", home().uiState.value.limitedDeal!!.discountText)

        // Premium users get no deal, whatever the config says.
        UserPreferences.setPremium(true)
        state = home().uiState.value
        assertFalse(state.isLimitedDealAvailable)
        assertNull(state.limitedDeal)
    }

    @Test
    fun theOnboardingShowsUntilMarkedShown() {
        config("SERVICES_CONFIG_V2" to "not json")
        val home = home()
        assertTrue(home.popupState.value.isOnboardingVisible)
        assertEquals("remove_object", home.popupState.value.service!!.id)
        home.markOnboardingShown()
        // The change made by markOnboardingShown is only seen after the main looper runs. The
        // fresh home() then shows that the flag persisted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertFalse(home.popupState.value.isOnboardingVisible)
        assertFalse(home().popupState.value.isOnboardingVisible)
    }
}
