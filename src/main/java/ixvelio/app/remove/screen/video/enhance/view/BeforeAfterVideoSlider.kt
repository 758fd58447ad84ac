/*
 * Stacks two PlayerViews, a placeholder picture and a thin handle in one FrameLayout. setVideos
 * builds one looping, muted ExoPlayer for each non-null uri, and the placeholder hides once every
 * player reports ready. The split is a fraction of the width from 0 to 1, set by touch or by a
 * slider. Each layout pass clips the before view to the left of the split and centres the handle
 * on it. Players live until release, which setVideos also calls first.
 */
package ixvelio.app.remove.screen.video.enhance.view

import com.google.android.material.slider.Slider
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * The input and the enhanced video, one over the other, playing together: left of the handle the
 * input shows, right of it the result. The user drags the handle. A placeholder picture shows until
 * the videos are set.
 */
class BeforeAfterVideoSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val after = playerView()
    private val before = playerView()
    private val placeholder = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val handle = View(context).apply { setBackgroundColor(Color.WHITE) }
    private val players = mutableListOf<ExoPlayer>()
    /**
     * Fraction of the width where the split sits; 0.5 starts it in the middle.
     */
    private var position = 0.5f
    private var onLoadComplete: ((Boolean) -> Unit)? = null

    init {
        addView(after)
        // Added after the after view, so it is drawn on top; clipping it in onLayout uncovers the
        // after view on the right.
        addView(before)
        addView(placeholder, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Two dp wide, truncated to whole pixels, e.g. 2 * 2.75 = 5.5 becomes 5 px.
        addView(handle, LayoutParams((2 * resources.displayMetrics.density).toInt(), LayoutParams.MATCH_PARENT))
    }

    private fun playerView() = PlayerView(context).apply { useController = false }

    fun setPlaceholder(bitmap: Bitmap) {
        placeholder.setImageBitmap(bitmap)
    }

    /** [listener] hears false once the videos are ready to play (nothing is loading any more). */
    fun setLoadVideoCompleteListener(listener: (Boolean) -> Unit) {
        onLoadComplete = listener
    }

    fun setVideos(beforeUri: Uri?, afterUri: Uri?) {
        // Releasing and clearing first stops old players from playing on or counting in the ready
        // check.
        release()
        listOf(before to beforeUri, after to afterUri).forEach { (view, uri) ->
            if (uri == null) return@forEach
            val player = ExoPlayer.Builder(context).build()
            player.setMediaItem(MediaItem.fromUri(uri))
            player.repeatMode = Player.REPEAT_MODE_ALL
            player.volume = 0f
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // Each player that reaches READY checks every player in the list, so the
                    // placeholder hides when the last one is ready; this runs again whenever a
                    // player returns to READY, so the listener can hear false more than once.
                    if (state == Player.STATE_READY && players.all { it.playbackState == Player.STATE_READY }) {
                        placeholder.visibility = GONE
                        onLoadComplete?.invoke(false)
                    }
                }
            })
            view.player = player
            player.prepare()
            player.play()
            players += player
        }
    }

    fun pause() {
        players.forEach { it.pause() }
    }

    fun release() {
        players.forEach { it.release() }
        players.clear()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With width 1000 and position 0.3, x is 300: before shows pixels 0 to 300 and a 5 px
        // handle moves to 297.5.
        val x = (width * position).toInt()
        before.clipBounds = Rect(0, 0, x, height)
        handle.translationX = x - handle.width / 2f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch action moves the split to the finger, clamped to the view, e.g. x of -20
        // gives 0.
        position = (event.x / width).coerceIn(0f, 1f)
        requestLayout()
        return true
    }

    // A slider (SliderValueListener) moves the split between the videos along its range.
    companion object {
        @JvmStatic
        fun onSliderChanged(view: BeforeAfterVideoSlider, slider: Slider, value: Float, fromUser: Boolean) {
            // Maps the slider value onto 0..1, e.g. value 50 on a 0..200 slider gives 0.25.
            view.position = ((value - slider.valueFrom) / (slider.valueTo - slider.valueFrom)).coerceIn(0f, 1f)
            view.requestLayout()
        }
    }
}
