/*
 * Drives VideoEnhancerActivity with a task for a 64-byte file at FHD. It marks the network online,
 * builds the activity, gives the upload dialog a messaging token and waits for the result video to
 * download. The save button first opens a tier sheet for a free user. Once premium is set, the
 * save goes into a FakeMediaStore provider, with the retriever shadow told the entry's frame and
 * size. The result sheet's size text, thumbnail and share intent are then checked, and the gallery
 * entry must read back equal to the enhanced file.
 */
package ixvelio.app.remove.screen.video.enhance

import android.app.Application
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.StrictMode
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.enhance.SaveVideoResultDialog
import app.enhance.VideoEnhancerUploadDialogFragment
import app.enhance.awaitUntil
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.standInServerOnBaseEndpoint
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.screen.video.picker.FakeMediaStore
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import user.UserPreferences

/** The enhancer screen as the editor starts it (a trimmed video and its quality), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VideoEnhancerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Created with the test instance and stopped in tearDown.
     */
    private val server = standInServerOnBaseEndpoint()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        // Clears registered Firebase apps, so the next test does not find one already initialised.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun trimmedVideoIsUploadedEnhancedSavedUnderMoviesAndSharedFromTheSheet() {
        // Bytes 0 to 63, so the content is known.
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
        // Tasks.forResult gives a task that is already complete, so the token handler runs at
        // once.
        upload.viewModel.onMessagingTokenResult(Tasks.forResult("fcm-token"))
        awaitUntil { screen.viewModel.task.value.isResultVideoDownloaded }
        assertEquals("FHD", screen.viewModel.task.value.quality)

        // A free user is offered the tiers (a rewarded ad, which doesn't fill here, or premium); a premium user saves at once.
        screen.binding.saveButton.performClick()
        // Idling lets the sheet's fragment transaction commit before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("SelectTierSheet"))
        // No save result yet: the free user's click only opened the sheet.
        assertNull(screen.viewModel.saveResult.value)
        UserPreferences.setPremium(true)
        // Registered under MediaStore.AUTHORITY, so the screen's inserts and file opens go to
        // FakeMediaStore's rows and cache files.
        val gallery = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // Read before saving so the gallery copy can be compared with it at the end.
        val enhanced = File(screen.viewModel.task.value.enhancePath!!).readBytes()
        // The device's decoder, which Robolectric lacks, knows the gallery entry's first frame and size.
        val entry = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1)
        ShadowMediaMetadataRetriever.addFrame(app, entry, 1, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888))
        // Metadata is keyed by the entry's DataSource, so a retriever opened on the entry's Uri
        // gets 2560 x 1440.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, entry), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "2560")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, entry), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1440")
        screen.binding.saveButton.performClick()
        awaitUntil { screen.viewModel.saveResult.value != null }
        // single() requires that exactly one insert reached the resolver.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
        // FakeMediaStore.update merges values into the row, so is_pending holds the last value
        // written.
        assertEquals(listOf("Movies/" + app.getString(R.string.app_name), false), gallery.rows.single().run { listOf(getAsString("relative_path"), getAsBoolean("is_pending")) })

        // The sheet shows the saved video's first frame and size, and Share sends its gallery entry, which reads back whole.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<SaveVideoResultDialog>().single()
        awaitUntil { sheet.binding.tvOutputSize.text.isNotEmpty() }
        assertEquals("2560 × 1440", sheet.binding.tvOutputSize.text.toString())
        assertNotNull(sheet.binding.imgResult.drawable)
        StrictMode.enableDeathOnFileUriExposure()
        sheet.binding.tvShare.performClick()
        // The started intent wraps the send intent in EXTRA_INTENT.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "video/mp4", entry), listOf(share.action, share.type, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)))
        // The receiver needs the read grant to open the content Uri.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Opening entry 1 goes through FakeMediaStore.openFile to cache file media-1.
        assertArrayEquals(enhanced, app.contentResolver.openInputStream(entry)!!.use { it.readBytes() })
    }
}
