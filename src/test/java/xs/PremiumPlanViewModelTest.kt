/*
 * Checks that premium plans are read from the PREMIUM_PLANS remote config value, and that a
 * purchase with no billing store fails without granting premium. The served value is captured when
 * the test instance is created and restored as the default in teardown, so this test's defaults
 * don't carry over. A Koin module binding PreferenceStore is loaded before the view model is
 * resolved, so the view model is built with that store.
 */
package xs

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.editor2.offlineApi
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceStore
import user.UserPreferences

@RunWith(RobolectricTestRunner::class)
class PremiumPlanViewModelTest {
    /**
     * Read at instance creation, before the test replaces the default.
     */
    private val servedPlans = FirebaseRemoteConfig.getInstance().getString("PREMIUM_PLANS")

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PREMIUM_PLANS" to servedPlans))
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun plansComeFromTheConfigAndABuyWithoutTheStoreFails() {
        // Three entries, and the last has no productId. loadPlans keeps the two with one, in
        // order, and selects the first.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "PREMIUM_PLANS" to """[{"productId":"pro_weekly","type":"weekly","period":"P1W"},
                    {"productId":"pro_lifetime","type":"lifetime"},{"type":"no product"}]""",
            )
        )
        loadKoinModules(module { single { PreferenceStore(offlineApi()) } })
        val viewModel: PremiumPlanViewModel = GlobalContext.get().get()
        viewModel.loadPlans()
        val state = viewModel.uiState.value
        assertEquals(listOf("pro_weekly", "pro_lifetime"), state.plans.map { it.productId })
        assertEquals("pro_weekly", state.selectedPlan?.productId)
        // The second plan has type lifetime and no period.
        assertTrue(state.plans[1].isLifetime())

        // A freshly set-up activity with no store connection, so the purchase ends in
        // purchaseFailed and premium stays off.
        viewModel.purchase(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        assertTrue(viewModel.uiState.value.purchaseFailed)
        assertFalse(viewModel.uiState.value.isPurchased)
        assertFalse(UserPreferences.isPremium())
    }
}
