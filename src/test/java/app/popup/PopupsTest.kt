/*
 * Checks the rating popup and the daily-limit sheet inside a FragmentActivity built by
 * Robolectric. setUp registers a PreferenceStore over offlineApi in Koin before the activity
 * starts. tearDown stops Koin and clears the Firebase apps so the next test starts fresh. Outcomes
 * are read from the next started activity, the latest toast, stored preferences and whether the
 * fragment is still added.
 */
package app.popup

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.editor2.offlineApi
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.R
import json.types.MediaType
import limit.showLimitSheet
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PreferenceStore
import user.UserPreferences

@RunWith(RobolectricTestRunner::class)
class PopupsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        loadKoinModules(module { single { PreferenceStore(offlineApi()) } })
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Shows a new popup, taps star number `stars` by index stars-1 (3 taps star_3, 0 taps none)
     * and submits. Each idle() runs posted work, so the view exists and the click results have
     * landed.
     */
    private fun rate(stars: Int): RateAppPopupFragment {
        val popup = RateAppPopupFragment()
        popup.show(activity.supportFragmentManager, "rate")
        idle()
        val view = popup.requireView()
        if (stars > 0) view.findViewById<View>(listOf(R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5)[stars - 1])!!.performClick()
        view.findViewById<View>(R.id.btn_submit)!!.performClick()
        idle()
        return popup
    }

    @Test
    fun fiveStarsOpenTheStorePageAndFewerTheSupportMail() {
        rate(5)
        // Five stars open the store page with ACTION_VIEW and record submitted_rating.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=ixvelio.app.remove", store.dataString)
        assertTrue(UserPreferences.getBoolean(context, "submitted_rating", false))

        rate(3)
        val chooser = shadowOf(activity).nextStartedActivity
        // Three stars start a chooser whose wrapped mail intent is ACTION_SENDTO with a feedback
        // subject.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Feedback (version 7.2.2)", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        val unrated = rate(0)
        // Submitting with no star starts nothing, shows the no-rating toast and leaves the popup
        // open.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(context.getString(R.string.popup_rating_toast_no_rating), ShadowToast.getTextOfLatestToast())
        assertTrue(unrated.isAdded)
    }

    @Test
    fun limitSheetShowsTheLimitOffersPremiumAndGrantsNothingWithoutAnAd() {
        // These defaults set the editor_preview limit to 2 and turn on the watch-ads option; the
        // sheet's description must then show 2/2.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("USAGE_CONFIG" to """{"editor_preview":2}""", "SHOW_WATCH_ADS_OPTION" to "true")
        )
        showLimitSheet(activity.supportFragmentManager, "remove_text", MediaType.PHOTO)
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("DailyLimitSheet") as DailyLimitSheet
        val view = sheet.requireView()
        assertTrue(view.findViewById<TextView>(R.id.des)!!.text.contains("2/2"))

        // No ad ever fills here: the watch-ads path ends without a reward and the sheet stays.
        view.findViewById<View>(R.id.watch_ads)!!.performClick()
        idle()
        assertTrue(sheet.isAdded)

        // Remove limit opens the premium plan screen with source daily_limit_popup and dismisses
        // the sheet.
        view.findViewById<View>(R.id.remove_limit)!!.performClick()
        idle()
        val premium = shadowOf(activity).nextStartedActivity
        assertEquals("ixvelio.app.remove.screen.premium.PremiumPlanActivity", premium.component!!.className)
        assertEquals("daily_limit_popup", premium.getStringExtra("source"))
        assertFalse(sheet.isAdded)
    }
}
