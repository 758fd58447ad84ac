/*
 * FakeMediaStore is a ContentProvider that answers video queries with one fixed row (id 7, album
 * "Camera") and keeps inserted rows in memory. Other tests register it under MediaStore.AUTHORITY
 * as the gallery. The picker test grants media permissions and builds VideoPickerActivity for
 * "enhance_video". It waits for the first list item, clicks it and expects RESULT_OK with the
 * content Uri for id 7.
 */
package ixvelio.app.remove.screen.video.picker

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The device's videos, as MediaStore lists them: one video in the "Camera" album. Inserted entries
 * are kept in [rows] (id n at n - 1), their bytes in files of the cache folder.
 */
class FakeMediaStore : ContentProvider() {
    /**
     * Public, so tests can read back what the code under test inserted and updated.
     */
    val rows = mutableListOf<ContentValues>()
    override fun onCreate() = true
    /**
     * A null projection throws. Each requested column is filled from the map, and unknown columns
     * get null. Any Uri other than the external video one gets an empty cursor.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection!!).apply {
            if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
                addRow(projection.map { mapOf("_id" to 7L, "bucket_id" to "cam", "bucket_display_name" to "Camera", "date_added" to 1L)[it] })
            }
        }
    override fun getType(uri: Uri): String? = null
    /**
     * Values are copied before being stored. The returned id is rows.size after adding, so the
     * first insert gets 1, the second 2, and so on.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = rows.add(ContentValues(values)).let { ContentUris.withAppendedId(uri, rows.size.toLong()) }
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    /**
     * The Uri's id picks rows[id - 1] and the new values are merged into it; an id with no row
     * throws from the list index. The count returned is always 1.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1.also { rows[ContentUris.parseId(uri).toInt() - 1].putAll(values) }
    /**
     * Entry n is backed by cache file "media-n", opened with the caller's mode string.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, "media-${uri.lastPathSegment}"), ParcelFileDescriptor.parseMode(mode))
}

@RunWith(RobolectricTestRunner::class)
class VideoPickerActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aPickedVideoGoesBackToTheCaller() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(
            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val activity = Robolectric.buildActivity(
            VideoPickerActivity::class.java, Intent().putExtra("service", "enhance_video")
        ).setup().get()

        val list = activity.getBinding().imageList
        // Up to 50 rounds of idling 20 ms of looper time and sleeping 10 ms, until the first item
        // is bound.
        repeat(50) {
            if (list.findViewHolderForAdapterPosition(0) == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
        }
        assertEquals("All videos", activity.getBinding().tvAlbumName.text.toString())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries the id 7 row that FakeMediaStore.query returned.
        assertEquals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7"), shadowOf(activity).resultIntent.data)
    }
}
