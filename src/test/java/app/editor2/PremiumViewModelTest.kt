/*
 * Exercises the premium and usage logic of PlanViewModelPrimary, taken from Koin with the backend
 * replaced by a proxy whose every call throws IOException. The tests cover the daily save counter
 * against USAGE_CONFIG limits, the counter reset after a watched ad and on a new day, a synced
 * purchase written into UserPreferences and cleared by an empty sync, and the watermark flag.
 * offlineApi builds that proxy with java.lang.reflect.Proxy.
 */
package app.editor2

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.dalletia.AvailableDalleTia
import app.popup.PlanViewModelPrimary
import app.popup.loadEnhanceSettings
import billing.BillingPlan
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.data.SaveCounter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lr.DataStores
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.BackendService
import prefs.PreferenceStore
import premium.UsageLimitTask
import store.SaveCounterStore
import user.SavePremiumStateTask
import user.UserPreferences
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class PremiumViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun offline() = loadKoinModules(module { single { PreferenceStore(offlineApi()) } })

    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    private fun viewModel(): PlanViewModelPrimary = GlobalContext.get().get()

    @Test
    fun freeSavesReachTheDailyLimitAndPremiumLiftsIt() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("USAGE_CONFIG" to """{"editor_preview":2,"enhance_video":1}"""))
        // Counters start at zero so the limits below count from a known base.
        runBlocking { SaveCounterStore.save(SaveCounter(0, 0)) }
        val vm = viewModel()
        repeat(2) {
            // Each launch counts one editor_preview use; the limit of 2 is reached only after the
            // second, so the first round expects false and the second true.
            vm.viewModelScope.launch(block = UsageLimitTask(vm, "editor_preview"))
            waitFor { vm.saveCounter?.editorPreview == it + 1 }
            assertEquals(it == 1, PremiumViewModel.isDailyLimitReached(vm, "editor_preview"))
        }
        // Remaining uses: video 1 - 0, preview 2 - 2; a key without a limit is never reached.
        assertEquals(AvailableDalleTia(1, 0), vm.purchaseState.value)
        assertFalse(PremiumViewModel.isDailyLimitReached(vm, "remove_object"))

        UserPreferences.setPremium(true)
        // Premium makes the check false even though the counter is at its limit, and one more
        // UsageLimitTask leaves the stored count at 2.
        assertFalse(PremiumViewModel.isDailyLimitReached(vm, "editor_preview"))
        vm.viewModelScope.launch(block = UsageLimitTask(vm, "editor_preview"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, runBlocking { SaveCounterStore.read() }.editorPreview)
    }

    @Test
    fun watchedAdResetsOnlyItsCounterAndCountsOfAnotherDayStartAtZero() {
        val vm = viewModel()
        runBlocking { SaveCounterStore.save(SaveCounter(editorPreview = 3, bellaZo = 1)) }
        waitFor { vm.saveCounter?.editorPreview == 3 }
        // Loading the enhance settings for editor_preview sets that counter to 0 and leaves
        // bellaZo at 1; day is dropped from the comparison because it holds today's date.
        runBlocking { vm.loadEnhanceSettings("editor_preview") }
        assertEquals(SaveCounter(0, 1), runBlocking { SaveCounterStore.read() }.copy(day = null))

        // parse with a past day gives zeroed counts, so counts don't carry over into another day.
        assertEquals(SaveCounter(0, 0), SaveCounterStore.parse("""{"editorPreview":5,"bellaZo":2,"day":"2001-01-01"}""").copy(day = null))
    }

    @Test
    fun purchaseSyncWritesThePlanAndAnEmptySyncEndsPremium() {
        UserPreferences.setSignedIn(true)
        val vm = viewModel()
        // The purchase time is in epoch milliseconds; the expiry is expected one calendar year
        // later, as the Calendar below computes.
        val bought = 1_700_000_000_000L
        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"ixvelio.app.remove","productId":"pro_yearly","purchaseTime":$bought,"purchaseState":0,"purchaseToken":"tok"}""",
            "signature",
        )
        // The purchase is paired with the billing plan of type "yearly" and period P1Y.
        runBlocking { vm.syncSubscriptionState(purchase to BillingPlan("pro_yearly", "yearly", "P1Y")) }

        val prefs = UserPreferences.preferences(context)
        assertTrue(UserPreferences.isPremium())
        assertFalse(prefs.getBoolean("IS_LIFETIME", true))
        assertEquals("yearly", prefs.getString("SUBSCRIPTION_TYPE", null))
        assertEquals("pro_yearly", prefs.getString("PRODUCT_ID", null))
        assertEquals("tok", prefs.getString("PURCHASE_TOKEN", null))
        assertEquals("GPA.1", prefs.getString("ORDER_ID", null))
        val year = java.util.Calendar.getInstance().apply { timeInMillis = bought; add(java.util.Calendar.YEAR, 1) }
        assertEquals(year.timeInMillis, prefs.getLong("SUBSCRIPTION_EXPIRED_AT", 0))
        assertFalse(prefs.getBoolean("IS_SIGNED_IN", true))
        // The premium flag is also written to the DataStore under SavePremiumStateTask.KEY.
        assertEquals(true, runBlocking { DataStores.get(context).data.first()[SavePremiumStateTask.KEY] })

        // A null sync ends premium and leaves PRODUCT_ID empty.
        runBlocking { vm.syncSubscriptionState(null) }
        assertFalse(UserPreferences.isPremium())
        assertEquals("", prefs.getString("PRODUCT_ID", null))
    }

    @Test
    fun watermarkShowsForFreeUsersUntilRemovedByAnAdOrPremium() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("APP_CONFIG" to """{"enableWaterMark":true}"""))
        val vm = viewModel()
        // With enableWaterMark on and no premium, the watermark starts shown.
        assertTrue(vm.showWatermark.value)

        UserPreferences.putBoolean(context, "disable_watermark_by_watch_ads", true)
        // updateWatermarkState reads the flags again; either the ad-removal flag or premium hides
        // the watermark.
        vm.updateWatermarkState()
        assertFalse(vm.showWatermark.value)

        UserPreferences.putBoolean(context, "disable_watermark_by_watch_ads", false)
        UserPreferences.setPremium(true)
        vm.updateWatermarkState()
        assertFalse(vm.showWatermark.value)
    }
}

/** The backend is out of reach in these tests: every call fails as without a connection. */
fun offlineApi(): BackendService = java.lang.reflect.Proxy.newProxyInstance(
    BackendService::class.java.classLoader, arrayOf(BackendService::class.java),
) { _, _, _ -> throw java.io.IOException("offline") } as BackendService
