/*
 * Walks through at most 10 screens, one Robolectric activity per loop pass. For each screen it
 * drains the main looper for about half a second, draws the decor view into a bitmap, and then
 * waits up to about ten seconds for that screen to start another activity. The walk stops at the
 * cap, when nothing is started, or when the started activity's class cannot be loaded in the test
 * classpath. The server is stopped in a finally block, so a failing screen does not leave port
 * 8080 bound.
 */
package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer

/**
 * Runs the program in its host here (README, "Run the program"): the backend stand-in on
 * base_endpoint's port, then the launcher activity through the real Application, following the
 * app's own navigation; each screen is saved as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    /**
     * Stops Koin's global context so it does not carry into the next test's Application.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun run() {
        val server = StandInServer.start(8080)
        try {
            val app = RuntimeEnvironment.getApplication()
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // single() throws unless exactly one activity answers the launcher intent, and
            // setClassName turns that intent into an explicit one for it.
            var intent: Intent? = launcher.setClassName(app, app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name)
            // The folder is relative to the working directory the tests run in.
            val out = File("target/screens").apply { mkdirs() }
            var screen = 0
            // The cap of 10 ends the walk even if screens keep starting one another.
            while (intent != null && screen < 10) {
                val name = intent.component!!.className
                @Suppress("UNCHECKED_CAST")
                val type = runCatching { Class.forName(name) as Class<Activity> }.getOrNull()
                if (type == null) {
                    println("next screen: $name (not in the build yet)")
                    break
                }
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                // Five rounds of a 100 ms real sleep followed by draining the main looper let work
                // finishing off the main thread post its results before the capture.
                repeat(5) {
                    Thread.sleep(100)
                    shadowOf(Looper.getMainLooper()).idle()
                }
                val view = activity.window.decorView
                // Bitmap.createBitmap rejects a width or height of 0, which a decor view that was
                // never laid out would report.
                val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // The pre-increment numbers files from 01, e.g. the launcher screen becomes
                // "01-<its simple name>.png".
                val file = File(out, "%02d-%s.png".format(++screen, type.simpleName))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screen: ${file.absolutePath}")
                // The intent is cleared so the loop below can tell whether the screen just shown
                // started another one.
                intent = null
                // Up to 100 tries of 100 ms each. Every try drains the looper and takes the next
                // started intent off the queue; once one is found, the remaining iterations do
                // nothing.
                repeat(100) {
                    if (intent == null) {
                        shadowOf(Looper.getMainLooper()).idle()
                        intent = shadowOf(app).nextStartedActivity ?: run { Thread.sleep(100); null }
                    }
                }
            }
        } finally {
            // Runs whether the walk ended normally or by an exception.
            server.stop()
        }
    }
}
