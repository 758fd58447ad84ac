package app.enhance

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.media.editor.BitmapLoader
import app.media.editor.VideoExportRepository
import com.google.firebase.FirebaseApp
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.repository.room.IxveLioDatabase
import java.time.Duration
import network.ApiFactory
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import storage.MediaFileWriter
import stubs.server.StandInServer

/** The backend stand-in on a free port, with the app's API object on it and an in-memory database. */
class VideoBackend(private val app: Application) {
    val server: StandInServer = StandInServer.start(0)
    val api = ApiFactory.create(server.baseUrl)
    val database: IxveLioDatabase = Room.inMemoryDatabaseBuilder(app, IxveLioDatabase::class.java).allowMainThreadQueries().build()
    val repository = VideoExportRepository(app, api, MediaFileWriter(app), database)
    val subscriptions = SubscriptionRepository(app, api, database)
    val loader = BitmapLoader(app)

    /** Stops the server and undoes what the Application started (Koin, the Firebase apps). */
    fun close() {
        server.stop()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }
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
