/*
 * Checks under Robolectric that the launcher intent resolves to SplashScreenActivity, and that
 * building the activity runs under IxveLioApplication with its views inflated. It also checks that
 * the activity starts AliveMonitorService and later starts HomeComposeActivity and finishes.
 */
package ixvelio.app.remove.screen.splash

import android.content.Intent
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun launcherStartsTheSplashThroughTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails if no launcher activity or more than one matches.
        val resolved = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        assertEquals(SplashScreenActivity::class.java.name, resolved.name)

        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()

        // The application class is compared by name, so the test does not reference that class
        // directly.
        assertEquals("ixvelio.app.remove.IxveLioApplication", activity.application.javaClass.name)
        assertNotNull(activity.findViewById(R.id.background))
        assertNotNull(activity.findViewById(R.id.loading_progress))
        assertNotNull(activity.findViewById(R.id.vAppName))
        // On the first launch the splash starts the service that watches the app's task.
        assertEquals("ixvelio.app.remove.util.AliveMonitorService", shadowOf(app).nextStartedService?.component?.className)

        // Once the remote config is in, the splash moves on to home and finishes.
        var next: Intent? = null
        // Up to 50 rounds of idling the main looper and, with no activity started yet, sleeping
        // 100 ms, so about five seconds at most. Once next is set, the remaining rounds do
        // nothing. nextStartedActivity removes the intent it returns.
        repeat(50) {
            if (next == null) {
                shadowOf(activity.mainLooper).idle()
                next = shadowOf(app).nextStartedActivity ?: run { Thread.sleep(100); null }
            }
        }
        assertEquals("ixvelio.app.remove.screen.home.HomeComposeActivity", next?.component?.className)
        // isFinishing shows that finish() was called after home was started.
        assertTrue(activity.isFinishing)
    }
}
