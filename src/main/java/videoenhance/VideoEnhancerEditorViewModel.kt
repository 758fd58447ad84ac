package videoenhance

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.enhance.BellaZoClearScheduler
import app.enhance.CopyUriToFileSuspend
import app.media.editor.BitmapLoader
import errors.GenericErrorEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PreferenceStore

/**
 * The video enhancer's editor: takes the picked video in, for the trimmer. Opening the editor also
 * schedules the cleanup of old enhancement tasks (BellaZoClearScheduler).
 */
class VideoEnhancerEditorViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : BellaZoClearScheduler(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    /** Set by the screen before each start. */
    var isPro = false

    init {
        clearCache()
    }

    /** Copies the picked video into a file of the app and loads it into the screen's trimmer. */
    suspend fun setInput(activity: Activity, uri: Uri) {
        @Suppress("UNCHECKED_CAST")
        val file = withContext(Dispatchers.IO, CopyUriToFileSuspend(this, uri, null) as suspend kotlinx.coroutines.CoroutineScope.() -> File?)
        if (file == null) {
            sendError(GenericErrorEvent())
            return
        }
        activity.findViewById<VideoTrimmerView>(R.id.videoTrimmer)?.setVideoUri(Uri.fromFile(file))
    }

    /** The rewarded ad was closed before its end: the start it was for doesn't happen. */
    fun onAdNotWatched() {
        resetState()
    }
}
