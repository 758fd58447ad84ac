/*
 * Pairs an ExoPlayer preview with a TrimRangeBar. setVideoUri reads the duration, selects from 0
 * and prepares the one reused player. Every selection change passes through select and
 * refreshSelection, which clamp it, cap it at maxDurationMs, redraw the bar and label, and seek
 * the player to the start. exportTrimmedVideo copies the selected samples into a temp mp4 on the
 * IO dispatcher without re-encoding. release frees the player, and a later setVideoUri builds a
 * new one.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import ixvelio.app.remove.databinding.ViewVideoTrimmerBinding
import java.io.File
import java.nio.ByteBuffer
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.TempFileFactory

/**
 * Shows the picked video and lets the user select the part to enhance, at most [maxDurationMs]
 * long; [exportTrimmedVideo] writes that part into a new file.
 */
class VideoTrimmerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding = ViewVideoTrimmerBinding.inflate(LayoutInflater.from(context), this)

    @JvmField
    var videoUri: Uri? = null

    /**
     * A new value only affects the selection the next time refreshSelection runs.
     */
    var maxDurationMs = 15_000L

    var durationMs = 0L
        private set
    var startMs = 0L
        private set
    var endMs = 0L
        private set

    var showTooltip: Boolean
        get() = binding.tvTooltip.isVisible
        set(value) {
            binding.tvTooltip.isVisible = value
        }

    private var player: ExoPlayer? = null

    init {
        // Drag values come back through here; the bar itself moves only when refreshSelection
        // calls setRange.
        binding.rangeBar.onRangeChange = { start, end -> select(start, end) }
    }

    /** Loads the video, selecting from its start as much as the limit allows. */
    fun setVideoUri(uri: Uri) {
        videoUri = uri
        // A duration that can't be read gives 0, and the bar then ignores touches.
        durationMs = readDurationMs(uri)
        startMs = 0L
        endMs = durationMs
        refreshSelection()
        val player = player ?: ExoPlayer.Builder(context).build().also {
            player = it
            binding.playerView.player = it
        }
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        player.seekTo(startMs)
    }

    fun select(start: Long, end: Long) {
        // With a duration of 20000, select(-100, 30000) gives 0..20000, which refreshSelection
        // then caps to 0..15000.
        startMs = start.coerceIn(0L, durationMs)
        endMs = end.coerceIn(startMs, durationMs)
        refreshSelection()
    }

    /** Applies the limit to the selection (its end moves in) and shows it. */
    fun refreshSelection() {
        // Only the end moves: 12000..30000 under a 15000 limit becomes 12000..27000.
        if (endMs - startMs > maxDurationMs) endMs = startMs + maxDurationMs
        binding.rangeBar.setRange(durationMs, startMs, endMs)
        // Locale.US keeps the dot as the decimal separator, so 15000 ms shows as 15.0s.
        binding.tvDuration.text = String.format(Locale.US, "%.1fs", (endMs - startMs) / 1000f)
        player?.seekTo(startMs)
    }

    fun pause() {
        player?.pause()
    }

    fun release() {
        player?.release()
        player = null
    }

    /** The selected part as a new mp4 file (its samples copied from the nearest key frame); null when it can't be written. */
    suspend fun exportTrimmedVideo(): File? {
        val uri = videoUri ?: return null
        // The selection is read before the switch to IO, so later changes do not reach this
        // export.
        val start = startMs
        val end = endMs
        // Any exception from trim becomes null, and trim has already deleted its partial file by
        // then.
        return withContext(Dispatchers.IO) { runCatching { trim(uri, start, end) }.getOrNull() }
    }

    private fun trim(uri: Uri, startMs: Long, endMs: Long): File {
        val output = TempFileFactory.createTempFile(context)
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(context, uri, null)
            muxer = MediaMuxer(output.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            // Every track of the source is copied, each mapped to the muxer index that addTrack
            // returned for it.
            val tracks = (0 until extractor.trackCount).associateWith { muxer.addTrack(extractor.getTrackFormat(it)) }
            tracks.keys.forEach(extractor::selectTrack)
            muxer.start()
            // Times here are in microseconds, hence the * 1000; seeking to the previous sync
            // sample can start the output before startMs.
            extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            // 4 shl 20 is 4 MiB, the room each sample read has.
            val buffer = ByteBuffer.allocate(4 shl 20)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                // Stops at the end of the data or at the first sample of any track past endMs.
                if (size < 0 || extractor.sampleTime > endMs * 1000) break
                // A sync sample flag has the value of the key frame flag.
                info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                muxer.writeSampleData(tracks.getValue(extractor.sampleTrackIndex), buffer, info)
                extractor.advance()
            }
            muxer.stop()
        } catch (e: Throwable) {
            // The partial file is removed before the error goes on to exportTrimmedVideo.
            output.delete()
            throw e
        } finally {
            // Runs whether the copy succeeds or fails; muxer stays null if its constructor threw.
            muxer?.release()
            extractor.release()
        }
        return output
    }

    /**
     * Missing or non-numeric metadata and runtime failures of the retriever all give 0.
     */
    private fun readDurationMs(uri: Uri): Long = try {
        MediaMetadataRetriever().run {
            try {
                setDataSource(context, uri)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } finally {
                release()
            }
        }
    } catch (e: RuntimeException) {
        0L
    }
}
