/*
 * Checks that SimpleImagePickerActivity returns exactly one pick. Once permissions are granted and
 * the activity is set up, the album button toggles the album list. The first onImageSelected sets
 * the result with the Uri and the sample flag, then finishes. A second call does not change that
 * result.
 */
package ixvelio.app.remove.screen.picker

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimpleImagePickerTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theFirstPickedImageIsReturnedAndLaterPicksAreIgnored() {
        // Grants every permission the picker requires, so setup reaches the gallery content
        // instead of a permission request.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(*PermissionChecker.requiredPermissions().toTypedArray())
        val activity = Robolectric.buildActivity(SimpleImagePickerActivity::class.java).setup().get()
        // The album arrow opens the album list and closes it again.
        activity.binding!!.btnAlbum.performClick()
        assertTrue(activity.binding!!.layoutAlbum.isVisible)
        activity.binding!!.btnAlbum.performClick()
        assertFalse(activity.binding!!.layoutAlbum.isVisible)
        val picked = Uri.parse("content://media/external/images/media/7")

        // The first pick is marked as a sample image and should be the only one returned.
        activity.onImageSelected(picked, true)
        // Comes after finishing has started. The result checked below must still be the first Uri
        // with its sample flag set to true.
        activity.onImageSelected(Uri.parse("content://media/external/images/media/8"), false)

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals(picked, shadow.resultIntent.data)
        // The sample flag travels as the ARG_IS_SAMPLE_IMAGE boolean extra of the result intent.
        assertTrue(shadow.resultIntent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false))
        assertTrue(activity.isFinishing)
    }
}
