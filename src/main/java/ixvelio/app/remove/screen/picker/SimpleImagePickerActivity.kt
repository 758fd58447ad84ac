/*
 * Lets the user pick one image from device albums or take a photo, and returns it as the activity
 * result. onCreate wires a three-column image grid and an album list to their controllers, shows
 * the shared banner ad, and then either requests media permissions while clearing the grid or
 * resets the view model to load images. collectUiState runs while the activity is started.
 * Choosing an album updates the UI state, while choosing an image or capturing a photo sets
 * RESULT_OK with the URI and a sample flag and then finishes.
 */
package ixvelio.app.remove.screen.picker

import ads.AdManager
import analytics.AppAnalyticsTracker
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor2.BaseActivity
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import insets.EdgeToEdgeHelper
import json.types.Album
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import storage.getUriForFile
import timber.log.Timber
import ui.binding.ImagePickerBinding

class SimpleImagePickerActivity : BaseActivity(), ImageSelectionListener, PickerCallback {

    /**
     * Set in onCreate and cleared in onDestroy; the many binding!! uses assume it is set.
     */
    @JvmField var binding: ImagePickerBinding? = null

    lateinit var imagePickerController: ImagePickerController
    lateinit var albumPickerController: AlbumPickerController

    @JvmField var loadPhotosJob: Job? = null
    @JvmField var albumCollectorJob: Job? = null
    private val pickerViewModel: ImagePickerViewModel by viewModel()

    override fun getViewModel(): ImagePickerViewModel = pickerViewModel

    /** The view model, for the screen and its handlers (the base activity keeps a field of this name). */
    @Suppress("INAPPLICABLE_JVM_NAME")
    val viewModel: ImagePickerViewModel
        @JvmName("pickerViewModel") get() = pickerViewModel

    /** The app's ad manager, for the banner slot. */
    val bannerAd: AdManager get() = getSharedState()

    /** Cleared while a selection is handed on; delayThenDeliver sets it again. */
    var canDeliverResult: Boolean = true

    // Only the first selected image is delivered as the result
    private var resultDelivered = false

    /**
     * On RESULT_OK, the photo written to the view model's cameraFile is delivered through
     * onImageSelected as a non-sample image. A cancelled capture leaves the picker open.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.cameraFile?.let { onImageSelected(getUriForFile(this, it), false) }
        }
    }

    val permissionCheck by lazy { PermissionChecker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePickerBinding.inflate(layoutInflater)
        // log event
        val params = Bundle()
        AppAnalyticsTracker.analytics().logEvent("IMAGE_PICKER_LAUNCH", params)

        setContentView(binding!!.root)
        // The ad slot is hidden when the manager has no banner view. Otherwise the slot is emptied
        // and the shared view added, and onDestroy empties it again.
        val bannerAdView = bannerAd.adView
        if (bannerAdView == null) {
            binding!!.adView.isVisible = false
        } else {
            binding!!.adView.isVisible = true
            binding!!.adView.removeAllViews()
            binding!!.adView.addView(bannerAdView)
        }
        EdgeToEdgeHelper().attach(binding!!.root)
        imagePickerController = ImagePickerController("", applicationContext, this)
        albumPickerController = AlbumPickerController()
        albumPickerController.listener = this

        binding!!.imageRecyclerview.setController(imagePickerController)
        binding!!.imageRecyclerview.setItemSpacingRes(R.dimen.space_tiny)
        binding!!.imageRecyclerview.layoutManager = GridLayoutManager(this, 3)

        binding!!.rvAlbums.layoutManager = LinearLayoutManager(this)
        binding!!.rvAlbums.setController(albumPickerController)
        binding!!.btnCamera.setOnClickListener { onCancel() }
        binding!!.btnAlbum.setOnClickListener {
            setAlbumVisible(binding!!.layoutAlbum.visibility != View.VISIBLE)
        }
        binding!!.btnClose.setOnClickListener { finish() }
        // The id 1 callback rebuilds the grid models once paging reports the end of appended data.
        imagePickerController.addLoadStateListener(SimpleImagePickerCallback(this, 1))

        // runCatching keeps a failure here from stopping onCreate, such as a highlight that is
        // missing from the prompt, where indexOf gives -1 and setSpan throws. The banner setup
        // below is then skipped as well.
        runCatching {
            val prompt = getString(R.string.image_picker_prompt_update_permission)
            val highlight = getString(R.string.image_picker_prompt_update_permission_highlight)
            // For example, a prompt "Tap to allow more" with the highlight "allow more" gives
            // start 7 and end 17, so bold and underline cover just those words.
            val highlightStart = prompt.indexOf(highlight)
            val highlightEnd = highlightStart + highlight.length
            binding!!.tvReadMore.text = buildSpannedString {
                append(prompt)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    highlightStart,
                    highlightEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    UnderlineSpan(),
                    highlightStart,
                    highlightEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding!!.layoutUpdatePermission.isVisible =
                permissionCheck.hasPartialMediaAccess()
            binding!!.layoutUpdatePermission.setOnClickListener {
                PartialMediaAccessActivity.startActivity(
                    this@SimpleImagePickerActivity
                )
            }
        }

        // Without all permissions, the grid is cleared and a request is made whose id 0 callback
        // resets the view model only if access is granted. With them, reset starts loading at
        // once.
        if (!permissionCheck.hasAllPermissions()) {
            permissionCheck.requestPermissions(SimpleImagePickerCallback(this, 0), false)
            lifecycleScope.launch(block = SimplePickerSubmitter(this))
        } else {
            viewModel.reset()
        }
        // launchWhenStarted pauses the collection while the activity is stopped and resumes it on
        // start.
        lifecycleScope.launchWhenStarted {
            collectUiState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding!!.adView.removeAllViews()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // On each start, if the update-permission banner is showing but partial access no longer
        // holds, the banner is hidden and the view model is reset.
        binding?.let {
            val updatePermissionLayout = it.layoutUpdatePermission
            if (updatePermissionLayout.isVisible && !permissionCheck.hasPartialMediaAccess()) {
                updatePermissionLayout.isVisible = false
                viewModel.reset()
            }
        }
    }

    override fun onResult(album: Album) {
        setAlbumVisible(false)
        // The album list is closed first, then the state is replaced by a copy built from the
        // current state and the chosen album.
        viewModel.uiState.update { currentState ->
            ImagePickerUiModel.copy(currentState, album)
        }
    }

    override fun onImageSelected(uri: Uri, isSampleImage: Boolean) {
        // The guard turns a second tap, or a camera result after a pick, into a no-op, so
        // setResult and finish run once.
        if (resultDelivered) return
        resultDelivered = true
        viewModel.selectedImage = uri
        this.isSampleImage = isSampleImage
        val resultIntent = Intent()
        resultIntent.data = uri
        resultIntent.putExtra(
            "ARG_IS_SAMPLE_IMAGE", this.isSampleImage
        )
        setResult(RESULT_OK, resultIntent)

        finish()
    }

    /**
     * Opened by btnCamera, this proceeds only if some app handles ACTION_IMAGE_CAPTURE. It stores
     * the temp file in the view model so cameraLauncher can read it back, and passes that file's
     * URI as EXTRA_OUTPUT.
     */
    override fun onCancel() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) != null) {
            val photoFile: File? = try {
                val vm = viewModel
                val file = vm.fileStorage.createCameraTempFile()
                vm.cameraFile = file
                file
            } catch (e: IOException) {
                Timber.tag("LogService").e(e, "Unable to create camera temp file")
                null
            }
            if (photoFile != null) {
                val photoURI = getUriForFile(this, photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                cameraLauncher.launch(intent)
            }
        }
    }

    override fun onBackPressed() {
        // log event
        val params = Bundle()
        AppAnalyticsTracker.analytics().logEvent("IMAGE_PICKER_CLICK_BACK", params)
        super.onBackPressed()
    }

    /**
     * Shows or hides the album list and turns the album button about its centre, from 0 to -180
     * degrees when opening and back to 0 when closing.
     */
    fun setAlbumVisible(isVisible: Boolean) {
        val fromDegrees = if (isVisible) 0f else -180f
        val toDegrees = if (isVisible) -180f else 0f

        val rotateAnimation = RotateAnimation(
            fromDegrees,
            toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 200 // Animation duration (0.2 seconds)
            fillAfter = true  // Keeps the rotated state after animation completes
        }

        binding!!.layoutAlbum.isVisible = isVisible
        binding!!.btnAlbum.startAnimation(rotateAnimation)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
