/*
 * Opens VideoEnhancerEditorActivity on a picked MediaStore video. The stream blocks until the test
 * has registered duration and track data for the copy in the cache folder. The test then checks
 * that the trimmer selection stays within 15 s. It checks that the action button starts
 * VideoEnhancerActivity with an FHD BellaZoTask whose file holds the picked bytes. Finally, with
 * the saved count set to 1, choosing the second quality sends a free user to PremiumPlanActivity.
 */
package ixvelio.app.remove.screen.video.enhance

import android.app.Application
import android.content.Intent
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.enhance.awaitUntil
import ixvelio.app.remove.network.model.BellaZoTask
import java.io.File
import java.io.InputStream
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import user.UserPreferences

/** The editor as the video picker opens it (data = the picked video): trim, quality, start. */
@RunWith(RobolectricTestRunner::class)
class VideoEnhancerEditorActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun freeUserTrimsWithinTheLimitStartsFhdAndIsAskedPremiumFor2k() {
        // A 40 s picked video; its copy waits until the test told the (shadowed) decoder about the copy.
        val picked = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7")
        val samples = ByteArray(300) { it.toByte() }
        // The screen's copy creates its cache file before the first read, then blocks in read()
        // until countDown. This lets the test find the file and register its metadata before
        // anything reads it.
        val copied = CountDownLatch(1)
        shadowOf(app.contentResolver).registerInputStream(picked, object : InputStream() {
            val bytes = samples.inputStream()
            // Every read waits on the latch; after countDown, await returns at once.
            override fun read(): Int = copied.await().let { bytes.read() }
        })
        val screen = Robolectric.buildActivity(VideoEnhancerEditorActivity::class.java, Intent().setData(picked)).setup().get()
        awaitUntil { app.cacheDir.listFiles()!!.any { it.name.startsWith("video_") } }
        // single requires exactly one "video_" file in the cache folder.
        val copy = DataSource.toDataSource(app, Uri.fromFile(app.cacheDir.listFiles()!!.single { it.name.startsWith("video_") }))
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "40000")
        ShadowMediaExtractor.addTrack(copy, MediaFormat.createVideoFormat("video/avc", 320, 240), samples)
        copied.countDown()
        val trimmer = screen.binding.videoTrimmer
        // The duration reaching 40 000 ms shows that the trimmer has read the registered metadata.
        awaitUntil { trimmer.durationMs == 40_000L }

        // The free limit (15 s by default) holds the selection in, whichever way the user drags.
        assertEquals(15_000L, trimmer.endMs - trimmer.startMs)
        // Dragging to 5 000..40 000 (35 s) keeps the start and clamps the end to start + 15 000 =
        // 20 000.
        trimmer.binding.rangeBar.onRangeChange!!(5_000L, 40_000L)
        assertEquals(5_000L to 20_000L, trimmer.startMs to trimmer.endMs)

        // The first use goes ahead in FHD: the enhancer gets the trimmed video and the quality.
        screen.binding.actionButton.performClick()
        // peek leaves the intent in place, so the next line can still take it.
        awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val enhance = shadowOf(screen).nextStartedActivity
        assertEquals(VideoEnhancerActivity::class.java.name, enhance.component!!.className)
        val task = enhance.getParcelableExtra<Parcelable>("KEY_TASK") as BellaZoTask
        assertEquals("FHD", task.quality)
        // The task's origin file must hold all 300 sample bytes, which shows the copy and trim
        // read the whole stream.
        assertArrayEquals(samples, File(task.originPath!!).readBytes())

        // Later, 2K asks a free user for premium.
        UserPreferences.preferences(app).edit().putInt("SAVED_ENHANCE_VIDEO_COUNT", 1).commit()
        (screen.binding.qualityView.getChildAt(1)).performClick()
        screen.binding.actionButton.performClick()
        awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val premium = shadowOf(screen).nextStartedActivity
        assertEquals("ixvelio.app.remove.screen.premium.PremiumPlanActivity", premium.component!!.className)
        // The source extra must name the quality screen.
        assertEquals("select_enhance_video_quality", premium.getStringExtra("source"))
    }
}
