package ixvelio.app.remove.screen.video.enhance

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.enhance.VideoEnhancerUploadDialogFragment
import app.enhance.awaitUntil
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.standInServerOnBaseEndpoint
import ixvelio.app.remove.network.model.BellaZoTask
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import user.UserPreferences

/** The enhancer screen as the editor starts it (a trimmed video and its quality), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VideoEnhancerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = standInServerOnBaseEndpoint()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun trimmedVideoIsUploadedEnhancedAndSavedUnderMovies() {
        val trimmed = File(app.cacheDir, "trimmed.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val intent = Intent(app, VideoEnhancerActivity::class.java)
            .putExtra("KEY_TASK", BellaZoTask(originPath = trimmed.path, quality = "FHD"))
        // The device is online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val screen = Robolectric.buildActivity(VideoEnhancerActivity::class.java, intent).setup().get()
        // The upload dialog is open; the messaging service (no Play services here) hands it its token.
        val upload = screen.supportFragmentManager.fragments.single() as VideoEnhancerUploadDialogFragment
        upload.viewModel.onMessagingTokenResult(Tasks.forResult("fcm-token"))
        awaitUntil { screen.viewModel.task.value.isResultVideoDownloaded }
        assertEquals("FHD", screen.viewModel.task.value.quality)

        // A free user is offered the tiers (a rewarded ad, which doesn't fill here, or premium); a premium user saves at once.
        screen.binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("SelectTierSheet"))
        assertNull(screen.viewModel.saveResult.value)
        UserPreferences.setPremium(true)
        screen.binding.saveButton.performClick()
        awaitUntil { screen.viewModel.saveResult.value != null }
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("Movies/" + app.getString(R.string.app_name), insert.contentValues.getAsString("relative_path"))
    }
}
