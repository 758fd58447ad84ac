/*
 * Checks the premium dialog on a bare FragmentActivity. Its positive button starts the premium
 * plan screen for a result, tagged with the super erase source. A cancelled result comes back as a
 * fragment result of false and dismisses the dialog. Teardown stops Koin and clears the Firebase
 * app instances so later tests can set them up again.
 */
package premium

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumDialogTest {
    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    /** Super erase asks a free user for premium: the premium screen opens, and closing it unpaid answers no. */
    @Test
    fun freeUserIsSentToPremiumAndAnsweredNotPremium() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var answer: Boolean? = null
        // Registered on the fragment manager the dialog is shown in, so the dialog's result under
        // RESULT_KEY reaches it. The boolean is read under that same key.
        activity.supportFragmentManager.setFragmentResultListener(PremiumDialog.RESULT_KEY, activity) { _, result ->
            answer = result.getBoolean(PremiumDialog.RESULT_KEY)
        }
        val dialog = PremiumDialog().also { it.show(activity.supportFragmentManager, null) }
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<View>(R.id.btn_positive)!!.performClick()
        // Robolectric records the activity started for a result instead of launching it.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("ixvelio.app.remove.screen.premium.PremiumPlanActivity", started.intent.component!!.className)
        assertEquals("super_erase", started.intent.getStringExtra("source"))

        // Returning RESULT_CANCELED with no data is what the plan screen sends when closed unpaid.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, answer)
        assertFalse(dialog.isAdded)
    }
}
