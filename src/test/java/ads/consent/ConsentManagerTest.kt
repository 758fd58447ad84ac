/*
 * Checks that ConsentManager, with GDPR switched on through Remote Config defaults and the IAB TCF
 * values kept in default shared preferences, refuses ads and personalised ads until the stored
 * purpose and vendor strings grant them. It then withdraws personalisation once the vendor's
 * legitimate interest string is emptied.
 */
package ads.consent

import android.content.Context
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        stopKoin()
        // Clearing the Firebase instances lets the next test start a fresh Remote Config with its
        // own defaults.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun adsWaitForTheConsentThatGdprAsksAndPersonalisationForItsPurposes() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("IS_GDPR_ENABLED" to "true"))
        val tcf = PreferenceManager.getDefaultSharedPreferences(context)
        tcf.edit().putInt("IABTCF_gdprApplies", 1).apply()
        val manager = ConsentManager(context)
        // gdprApplies is 1 but no purpose or vendor strings are stored yet, so nothing is granted.
        assertFalse(manager.canRequestAds())
        assertFalse(manager.canShowPersonalizedAds())

        // 755 characters, only the last one "1", so only the vendor at position 755 is granted
        // consent and legitimate interest.
        val vendors = "0".repeat(754) + "1"
        tcf.edit().putString("IABTCF_PurposeConsents", "1000000011").putString("IABTCF_VendorConsents", vendors)
            .putString("IABTCF_PurposeLegitimateInterests", "0100001000").putString("IABTCF_VendorLegitimateInterests", vendors)
            .apply()
        assertTrue(manager.canRequestAds())
        assertTrue(manager.canShowPersonalizedAds())

        // Purpose 2 by legitimate interest needs the vendor's legitimate interest too.
        tcf.edit().putString("IABTCF_VendorLegitimateInterests", "").apply()
        assertFalse(manager.canShowPersonalizedAds())
    }
}
