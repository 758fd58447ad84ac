package player

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

/**
 * A looping player for one side of a before/after video slider: [onFirstFrame] hears the first
 * rendered frame and [onSizeChanged] each new video size, so the slider can redraw.
 */
class VideoSliderPlayer(
    context: Context,
    private val onFirstFrame: () -> Unit,
    private val onSizeChanged: () -> Unit
) {
    val player: ExoPlayer = ExoPlayer.Builder(context).build().apply {
        repeatMode = Player.REPEAT_MODE_ALL
        addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() = onFirstFrame()

            override fun onVideoSizeChanged(videoSize: VideoSize) = onSizeChanged()
        })
    }

    fun release() = player.release()
}
