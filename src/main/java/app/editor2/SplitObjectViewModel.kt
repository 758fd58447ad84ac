package app.editor2

import android.content.Context
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import prefs.PreferenceStore

/**
 * Base of the object-removal view models: a quota-aware view model that names its tool and its
 * image loader, and keeps the images it writes in the app's cache folder.
 */
abstract class SplitObjectViewModel(
    bitmapHandler: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    private val appContext: Context,
    call: PreferenceStore
) : QuotaAwareViewModel(bitmapHandler, subscriptionRepository, appContext, call) {

    abstract fun getImageLoader(): BitmapLoader

    /** The tool key, as the daily limits and the analytics name it. */
    abstract fun getToolName(): String

    /** The tool's quota is counted under its tool key. */
    override fun getTitle(): String = getToolName()

    /** Folder of the images this tool writes. */
    val source: File
        get() = File(appContext.cacheDir, getToolName()).apply { mkdirs() }

    fun updateWatermark() = updateWatermarkState()
}
