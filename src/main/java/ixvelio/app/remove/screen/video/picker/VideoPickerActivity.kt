/*
 * onCreate sets up a three-column video grid and an album list, starts collecting albumsFlow while
 * the activity is started, and requests video access. Once access is granted, the view model loads
 * the albums into albumsFlow, and each value goes to VideoPickerAlbumsCollector. Choosing an album
 * hides the list and writes a new model to the flow. Tapping a video returns it as the result and
 * finishes the activity. The binding exists only between onCreate and onDestroy.
 */
package ixvelio.app.remove.screen.video.picker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ixvelio.app.remove.screen.picker.AlbumPickerController
import ixvelio.app.remove.screen.picker.ImagePickerUiModel
import ixvelio.app.remove.screen.picker.PickerCallback
import json.types.Album
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.binding.ImagePickerBinding

/**
 * Lists the device's videos by album; the tapped video goes back to the caller as the result's
 * data (BaseActivity.openVideoEnhancer then opens the video enhancer on it).
 */
class VideoPickerActivity : AppCompatActivity(), PickerCallback {
    val viewModel: VideoPickerViewModel by viewModel()
    /**
     * This is nullable so onDestroy can drop the view tree.
     */
    private var binding: ImagePickerBinding? = null

    @JvmField
    val albumPickerControllerLazy: Lazy<AlbumPickerController> =
        lazy { AlbumPickerController().also { it.listener = this } }
    /**
     * The grid is lazy, so its callback, which captures this activity, is built on first use;
     * setController in onCreate is that first use.
     */
    private val videoGrid by lazy { VideoPickerController { onVideoSelected(it) } }

    /** The running video load of the chosen album, cancelled when another album is chosen. */
    @JvmField
    var loadVideosJob: Job? = null

    /** The chosen album's loader, which reloads it at each start; replaced when another album is chosen. */
    @JvmField
    var albumLoaderJob: Job? = null

    private val permissions = VideoPermissionRequester(this)

    /**
     * Call this only between onCreate and onDestroy; otherwise the !! throws a
     * NullPointerException.
     */
    fun getBinding(): ImagePickerBinding = binding!!

    fun getVideoPickerController(): VideoPickerController = videoGrid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ImagePickerBinding.inflate(layoutInflater).also { this.binding = it }
        setContentView(binding.root)
        binding.cameraButton.visibility = View.GONE
        // Three columns match the span of 3 given to the empty-state model in
        // VideoPickerController, so that model fills a whole row.
        binding.imageList.layoutManager = GridLayoutManager(this, 3)
        binding.imageList.setController(videoGrid)
        binding.albumList.layoutManager = LinearLayoutManager(this)
        binding.albumList.setController(albumPickerControllerLazy.value)
        binding.tvAlbumName.setOnClickListener(VideoPickerClickListener(this, 0))
        binding.layoutAlbum.setOnClickListener(VideoPickerClickListener(this, 1))
        binding.backButton.setOnClickListener(VideoPickerClickListener(this, 2))
        binding.layoutUpdatePermission.setOnClickListener(VideoPickerClickListener(this, 3))
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle stops collecting at onStop and restarts at onStart.
                // collectLatest cancels an unfinished run when a newer model arrives, for example
                // after two quick album taps.
                viewModel.albumsFlow.collectLatest { VideoPickerAlbumsCollector(this@VideoPickerActivity, null).invoke(it, null) }
            }
        }
        // Passing true accepts partial access on the first request. The retry from the
        // update-permission sheet passes false.
        requestVideoAccess(true)
    }

    /** Loads the albums once videos can be read; partial access (Android 14) shows the banner. */
    fun requestVideoAccess(allowPartial: Boolean) {
        permissions.requestPermissions({ granted: Boolean ->
            getBinding().layoutUpdatePermission.isVisible = permissions.hasPartialMediaAccess()
            // A denied request still updates the banner but loads no albums.
            if (granted) viewModel.loadAlbums()
        }, allowPartial)
    }

    fun showAlbumList(visible: Boolean) {
        getBinding().layoutAlbum.isVisible = visible
    }

    override fun onResult(album: Album) {
        showAlbumList(false)
        // update writes the new model atomically, and that new flow value is what makes the
        // collector show the chosen album.
        viewModel.albumsFlow.update { ImagePickerUiModel.copy(it, album) }
    }

    private fun onVideoSelected(uri: Uri) {
        // The caller's "service" extra is copied onto the result; if the extra is missing, null is
        // put.
        setResult(RESULT_OK, Intent().setData(uri).putExtra("service", intent.getStringExtra("service")))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the view tree; any later getBinding call throws.
        binding = null
    }
}
