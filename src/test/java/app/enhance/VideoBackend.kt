package app.enhance

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.media.editor.BitmapLoader
import app.media.editor.VideoExportRepository
import com.google.firebase.FirebaseApp
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.repository.room.IxveLioDatabase
import java.lang.reflect.Proxy
import java.time.Duration
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import prefs.BackendService
import prefs.PreferenceStore
import retrofit2.Response
import storage.MediaFileWriter

/**
 * The video calls of the backend as tests see them: a task is processing after its quality is
 * asked for, each status poll moves it on by [step] percent, and a completed task's video is
 * [resultBytes]. [calls] records the requests.
 */
class VideoBackend(private val step: Int = 40) {
    val calls = mutableListOf<String>()
    val resultBytes = byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112)
    private var progress = 0

    private fun task(id: String) = if (progress >= 100) {
        BellaZoTask(id, status = BellaZoTask.STATUS_COMPLETED, progress = 100, enhancePath = "$id-result")
    } else {
        BellaZoTask(id, status = BellaZoTask.STATUS_PROCESSING, progress = progress)
    }

    val api: PreferenceStore = PreferenceStore(
        Proxy.newProxyInstance(BackendService::class.java.classLoader, arrayOf(BackendService::class.java)) { _, method, args ->
            calls += method.name + args.dropLast(1).filterIsInstance<String>().joinToString(",", "(", ")")
            when (method.name) {
                "uploadVideoFile" -> BellaZoTask("t1", status = BellaZoTask.STATUS_UPLOADED, createdAt = 1L)
                "requestQuality" -> task(args[1] as String)
                "taskStatus" -> {
                    progress = minOf(100, progress + step)
                    task(args[0] as String)
                }
                "videoFile" -> Response.success(resultBytes.toResponseBody())
                else -> throw UnsupportedOperationException(method.name)
            }
        } as BackendService
    )

    fun database(app: Application): IxveLioDatabase =
        Room.inMemoryDatabaseBuilder(app, IxveLioDatabase::class.java).allowMainThreadQueries().build()

    fun repository(app: Application, database: IxveLioDatabase) =
        VideoExportRepository(app, api, MediaFileWriter(app), database)

    fun subscriptions(app: Application, database: IxveLioDatabase) = SubscriptionRepository(app, api, database)

    fun loader(app: Application) = BitmapLoader(app)
}

/** Undoes what the Application started (Koin, the Firebase apps) for the next test. */
fun closeApp() {
    stopKoin()
    FirebaseApp.clearInstancesForTest()
}

/** Runs the main looper (and its delays) until [condition] holds; other threads get time in between. */
fun awaitUntil(condition: () -> Boolean) {
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        if (condition()) return
        Thread.sleep(5)
    }
    fail("timed out")
}
