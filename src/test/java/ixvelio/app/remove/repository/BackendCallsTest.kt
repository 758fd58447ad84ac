/*
 * Exercises the data layer end to end against a StandInServer on a port the system picks. Each
 * test resolves classes from a Koin graph whose API points at that server, makes real calls and
 * checks the answers against the inputs it sent. start must run before each test and stop after
 * it, since Koin is a global context and each test gets a fresh server. The tests cover object
 * scan and erase, wire detection, the image tools, background and LUT lists with Room caching, the
 * video task sequence, and how failures map to error codes.
 */
package ixvelio.app.remove.repository

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import app.di.viewmodel.DataModules
import app.di.viewmodel.RepositoryModules
import app.media.editor.AppComponents
import app.media.editor.BitmapLoader
import app.media.editor.ExportContext
import app.media.editor.LocalRepository
import app.media.editor.ScanObjectWithLocaleJob
import app.media.editor.VideoDownloader
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EraseObjectRequest
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.network.model.ScanObjectModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import jobs.DaoTask
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.PreferenceStore
import stubs.server.StandInServer
import upload.PartFactory

/**
 * The data layer as Koin wires it, against the stand-in server on a free port: each kind of
 * backend call returns what the server computed from what the call sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendCallsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, so these tests do not contend for 8080;
        // server.baseUrl carries the chosen port.
        server = StandInServer.start(0)
        koin = startKoin {
            androidContext(app)
            // The extra module supplies the API built on this server's baseUrl to the classes that
            // the two data modules wire.
            modules(DataModules.module, RepositoryModules.module, module { single { ApiFactory.create(server.baseUrl) } })
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        // runCatching keeps teardown from failing if stopping throws, as it may once
        // failedCallsGiveTheCodesTheViewModelsMap has already stopped the server.
        runCatching { server.stop() }
    }

    /** White, with a red 30x40 block at (20, 20) and a blue 10x10 one at (70, 10). */
    private fun scene(): Bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        for (y in 20 until 60) for (x in 20 until 50) setPixel(x, y, Color.RED)
        for (y in 10 until 20) for (x in 70 until 80) setPixel(x, y, Color.BLUE)
    }

    /**
     * Lossless PNG keeps exact pixel colours, so the assertions can compare colours by equality
     * after the round trip.
     */
    private fun Bitmap.base64() = Base64.encodeToString(
        ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray(), Base64.NO_WRAP)

    private fun decode(base64: String?): Bitmap = Base64.decode(base64, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /**
     * Always writes the same cacheDir/input.png, so each call overwrites the previous file.
     */
    private fun Bitmap.file(): File = File(app.cacheDir, "input.png").also { f -> f.outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) } }

    @Test
    fun scanFindsTheObjectsAndEraseFillsThem() = runBlocking {
        val model = ScanObjectModel().apply { originalPreviewImage = scene().base64() }
        val scan = ScanObjectWithLocaleJob(koin.get<ExportContext>(), model).run()
        // Boxes are left, top, right, bottom with exclusive ends. The red block spans x 20 until
        // 50 and y 20 until 60, giving [20, 20, 50, 60], and the blue one gives [70, 10, 80, 20].
        assertEquals(listOf(listOf(20f, 20f, 50f, 60f), listOf(70f, 10f, 80f, 20f)), scan.objects.map { it.box.toList() })
        assertEquals(listOf(scan.objects[0].id), scan.suggestObjectIds)

        // Erases only the red object, by its id, in the session the scan opened.
        val erased = koin.get<PreferenceStore>().eraseObjects(EraseObjectRequest(scan.sessionId, objectIds = listOf(scan.objects[0].id)))
        val image = decode(erased.editedImage?.image)
        // (35, 40) lay in the red block and is now white; (75, 15), in the blue block, is
        // untouched.
        assertEquals(Color.WHITE, image.getPixel(35, 40))
        assertEquals(Color.BLUE, image.getPixel(75, 15))
        assertEquals(erased.resultSessionId, erased.editedImage?.imageId)
    }

    @Test
    fun wireScanMarksTheLineOfTheWorkingImage() = runBlocking {
        // Resolved only for its side effect; the instance is discarded before
        // BitmapLoader.getImagePath() is used.
        koin.get<BitmapLoader>()
        Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 0 until 100) setPixel(x, 30, Color.BLACK)
        }.compress(Bitmap.CompressFormat.PNG, 100, File(BitmapLoader.getImagePath()).outputStream())
        // With a null session, the detected mask must match the image just written, a black row at
        // y = 30.
        val result = koin.get<SubscriptionRepository>().eraseWire(null) as CustomResult.Success
        assertTrue(result.data.detected)
        val mask = decode(result.data.imageBase64)
        // White on the drawn row at (50, 30), transparent 20 pixels above it.
        assertEquals(Color.WHITE, mask.getPixel(50, 30))
        assertEquals(Color.TRANSPARENT, mask.getPixel(50, 10))
    }

    @Test
    fun imageToolsAnswerFromTheUploadedImage() = runBlocking {
        val api = koin.get<PreferenceStore>()
        val input = PartFactory.create(scene().file(), "input_image")
        // (30, 30) lies inside the red block and (5, 5) in the white margin, so the mask is white
        // on the object and transparent elsewhere.
        val mask = decode(api.removeBackground(input).mask)
        assertEquals(Color.WHITE, mask.getPixel(30, 30))
        assertEquals(Color.TRANSPARENT, mask.getPixel(5, 5))

        val enhanced = decode(api.enhanceImage(PartFactory.create(scene().file(), "input_image"), form.FormFields.of("zoom_factor", "2")).outputImages!![0])
        // zoom_factor 2 doubles the 120x80 scene to 240x160.
        assertEquals(240 to 160, enhanced.width to enhanced.height)
    }

    @Test
    fun listsComeFromTheServersFilesAndLutsAreCachedInRoom() = runBlocking {
        val backgrounds = koin.get<SubscriptionRepository>().load().backgrounds!!
        assertEquals(mapOf("Nature" to 2, "Studio" to 2), backgrounds.groupingBy { it.category }.eachCount())
        // Each background URL must download a non-empty file from the server.
        assertTrue(URL(backgrounds[0].url).readBytes().isNotEmpty())

        val local = koin.get<LocalRepository>()
        val luts = local.repository.fetchRemote()
        // The first LUT's lookup image is fetched and must decode as a 512x512 bitmap.
        val lookup = URL(luts[0].lutUrl).openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(512 to 512, lookup.width to lookup.height)
        // Stores the fetched LUTs through one DaoTask on a write transaction, then reads them back
        // through another that wraps a raw SELECT with no bound arguments.
        CoroutinesRoom.execute(local.dao.database, true, DaoTask(5, local.dao, luts))
        val query = RoomSQLiteQuery.acquire("SELECT * FROM lutitem", 0)
        @Suppress("UNCHECKED_CAST")
        val stored = CoroutinesRoom.execute(local.dao.database, false, DaoTask(6, local.dao, query)) as List<LUTItem>
        // Both sides are sorted by id because the SELECT names no order.
        assertEquals(luts.sortedBy { it.id }, stored.sortedBy { it.id })
    }

    @Test
    fun videoTaskMovesThroughItsStatesThenGivesTheVideoProcessed() = runBlocking {
        val api = koin.get<PreferenceStore>()
        // Eight bytes of content; the downloaded file must start with the same bytes.
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 8, 'f'.code.toByte(), 'r'.code.toByte(), 'e'.code.toByte(), 'e'.code.toByte())) }
        val uploaded = (api.uploadVideo(video, "token") as CustomResult.Success).data
        assertEquals("uploaded", uploaded.status)
        val processing = (api.saveQuality("FHD", uploaded.taskId) as CustomResult.Success).data
        assertEquals("processing", processing.status)
        // Four polls of the same task: progress rises by 25 each time, and the last poll reports
        // completed with an enhancePath.
        val states = (1..4).map { (api.getTaskStatus(uploaded.taskId) as CustomResult.Success).data }
        assertEquals(listOf(25, 50, 75, 100), states.map { it.progress })
        assertTrue(states.last().isCompleted)

        // Downloads the enhanced file to a local path; a null path fails the test through !!.
        val path = VideoDownloader(koin.get<AppComponents>(), states.last().enhancePath!!).run()!!
        val bytes = File(path).readBytes()
        assertEquals(video.readBytes().toList(), bytes.take(8))
        // After the first twelve bytes the file holds text ending in the quality FHD that was sent
        // to saveQuality.
        assertEquals("freeenhanced:FHD", String(bytes, 12, bytes.size - 12))
    }

    @Test
    fun failedCallsGiveTheCodesTheViewModelsMap() = runBlocking {
        val repository = koin.get<SubscriptionRepository>()
        // Each failure gives its own code: the server rejecting an unknown session gives 1400, the
        // server's outage flag gives 1500, and no server at all gives 1600.
        assertEquals(1400, (repository.eraseWire("no-such-session") as CustomResult.Error).errorCode)
        server.outage = true
        assertEquals(1500, (repository.eraseWire("no-such-session") as CustomResult.Error).errorCode)
        server.stop()
        assertEquals(1600, (repository.eraseWire("no-such-session") as CustomResult.Error).errorCode)
    }
}
