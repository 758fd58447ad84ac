/*
 * Drives PremiumPlanActivity through a failed purchase and a close. Koin is given a
 * PreferenceStore over offlineApi, so the screen has plans to show without a network. Tapping a
 * plan and then buy shows the purchase-failed message and leaves the user free. The close tap then
 * starts HomeComposeActivity and finishes the screen.
 */
package ixvelio.app.remove.screen.premium

import app.editor2.offlineApi
import com.google.firebase.FirebaseApp
import intents.PremiumIntents
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import testing.shows
import testing.tap
import user.UserPreferences
import xs.PremiumScreenMode

@RunWith(RobolectricTestRunner::class)
class PremiumPlanActivityTest {
    @After
    fun tearDown() {
        stopKoin()
        // Clears FirebaseApp instances so the next test can initialize Firebase again.
        FirebaseApp.clearInstancesForTest()
    }

    /** Opened to send the user home on close: the served plans show, the store leaves the user unpaid on a picked one, and closing goes home. */
    @Test
    fun plansShowABuyStaysUnpaidAndClosingOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        // Registers the PreferenceStore the screen reads its plans from, built over offlineApi.
        loadKoinModules(module { single { PreferenceStore(offlineApi()) } })
        val intent = PremiumIntents.createIntent(app, "home_pro_icon", PremiumScreenMode.NORMAL, true)
        val screen = Robolectric.buildActivity(PremiumPlanActivity::class.java, intent).setup().get()
        // All three plan names must be on screen before any tap.
        assertTrue(screen.shows("weekly") && screen.shows("yearly") && screen.shows("lifetime"))

        screen.tap("yearly")
        screen.tap(screen.getString(R.string.premium_plan_buy))
        assertTrue(screen.shows(screen.getString(R.string.premium_plan_purchase_failed)))
        // The failed store purchase must not set the premium flag.
        assertFalse(UserPreferences.isPremium())
        // In this mode back does not close the screen. Only the close tap below does.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)

        screen.tap(null)
        // Closing starts the home screen as the next activity, and the screen finishes.
        assertEquals(HomeComposeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
