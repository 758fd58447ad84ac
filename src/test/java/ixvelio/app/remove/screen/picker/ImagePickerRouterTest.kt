/*
 * Checks how ImagePickerRouter maps the service of a Success state to the screen it opens. A
 * picker activity is built with media permissions granted, and the router wraps it together with
 * an ImageProcessor. route passes a Success with a picked and a working uri, then returns the
 * activity's next started intent. Each known service must open its screen with the working uri, an
 * unknown one opens nothing, and the processor's state must be Idle afterwards.
 */
package ixvelio.app.remove.screen.picker

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.media.editor.BitmapLoader
import editor.state.Idle
import editor.state.Success
import ixvelio.app.remove.screen.aiart.AiArtActivity
import ixvelio.app.remove.screen.aihair.AiHairActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImagePickerRouterTest {
    // With media access granted the screen lists albums instead of starting the permission request.
    private val activity = run {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(*PermissionChecker.requiredPermissions().toTypedArray())
        Robolectric.buildActivity(ImagePickerActivity::class.java).setup().get()
    }
    private val processor = ImageProcessor(BitmapLoader(ApplicationProvider.getApplicationContext<Context>()))
    private val router = ImagePickerRouter(activity, processor, null)
    private val picked = Uri.parse("file:///picked.jpg")
    private val working = Uri.parse("file:///image.jpg")

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The handler's return value is discarded. Only the intent the activity started matters, or
     * null if it started none.
     */
    private fun route(service: String) = router.handlePickupState(Success(picked, working, service)).let {
        shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachServiceOpensItsScreenWithTheWorkingFile() {
        mapOf(
            "passport_maker" to ProfilePhotoActivity::class.java, "remove_background" to RemoveBackgroundActivity::class.java,
            "remove_object" to RemoveObjectActivity::class.java, "anime" to AiArtActivity::class.java,
            "hair_ai" to AiHairActivity::class.java, "adjust" to EditorPreviewActivity::class.java
        ).forEach { (service, screen) ->
            val intent = route(service)
            // The service is used as the assertion message, so a failure names the service that
            // routed wrongly.
            assertEquals(service, screen.name, intent.component!!.className)
            // The working uri, not the picked one, is what each screen receives.
            assertEquals(service, working, intent.getParcelableExtra<Uri>("uri"))
        }
        // Routing leaves progressFlow at Idle.
        assertEquals(Idle, processor.progressFlow.value)
    }

    @Test
    fun anUnknownServiceOpensNothing() {
        // With no match, the router starts no activity, so nextStartedActivity is null.
        assertNull(route("not_a_service"))
        assertEquals(Idle, processor.progressFlow.value)
    }
}
