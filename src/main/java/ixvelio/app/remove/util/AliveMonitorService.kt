package ixvelio.app.remove.util

import android.app.Service
import android.content.Intent
import android.os.IBinder
import timber.log.Timber

/**
 * Started by the splash screen while the first launch isn't over; it only watches the app's task
 * and stops itself when the user removes the task.
 */
class AliveMonitorService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.tag("LogService").d("task removed during the first launch")
        stopSelf()
    }
}
