/*
 * Shows images in a three-column grid with an album list that drops down over it, and turns a
 * picked image into either a result for the caller or a processing run. onCreate inflates the
 * binding and wires both Epoxy controllers and the click listeners. It then either asks for media
 * permission or loads albums through the view model, whose state is collected while the screen is
 * started. The binding lives from onCreate to onDestroy, so each method that dereferences it with
 * !! must run between the two.
 */
package ixvelio.app.remove.screen.picker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdManager
import app.editor2.BaseActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.single.BasePermissionListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ui.binding.ImagePickerBinding
import app.popup.LoadingDialogFragment2
import files.FileProviderUtils
import insets.EdgeToEdgeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import json.types.Album
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.PrefsHelper
import tg.AppPrefs
import ixvelio.app.remove.R
import ixvelio.app.remove.ads.admob.OpenAdsManager
import storage.FileStorage
import timber.log.Timber
import toolbar.ToolbarHelper
import java.io.File
import java.io.IOException

open class ImagePickerActivity : BaseActivity(), ImageSelectionListener, PickerCallback {
    @JvmField var binding: ImagePickerBinding? = null

    lateinit var imagePickerController: ImagePickerController

    lateinit var albumPickerController: AlbumPickerController

    @JvmField var loadPhotosJob: Job? = null
    @JvmField var albumCollectorJob: Job? = null

    /**
     * Koin resolves this on first access; getViewModel, viewModel and createViewModel all return
     * this same instance.
     */
    private val pickerViewModel: ImagePickerViewModel by viewModel()

    override fun getViewModel(): ImagePickerViewModel = pickerViewModel

    /** The view model, for the screen and its handlers (the base activity keeps a field of this name). */
    @Suppress("INAPPLICABLE_JVM_NAME")
    val viewModel: ImagePickerViewModel
        /**
         * The JvmName keeps this getter from clashing with the getViewModel override, which would
         * otherwise have the same JVM signature.
         */
        @JvmName("pickerViewModel") get() = pickerViewModel

    /** The app's ad manager: the interstitial before processing and the banner slot. */
    val adsManager: AdManager get() = getSharedState()

    /** Routes a processed image to its tool's screen. */
    val router by lazy { ImagePickerRouter(this, pickerViewModel.delegate, null) }

    // Guards against handling several image selections at once.
    var canDeliverResult: Boolean = true

    /**
     * registerForActivityResult has to run before the activity reaches STARTED, so both launchers
     * are created as fields during construction.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ImagePickerResultCallback(this, 0)
    )

    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ImagePickerResultCallback(this, 1)
    )

    /**
     * This one PermissionChecker is built on first use and backs both permissionCheck and
     * getPermissionState.
     */
    private val adsState: PermissionChecker by lazy {
        PermissionChecker(this)
    }

    /**
     * onCancel sets this manager's pauseInterstitial flag once the camera has been launched.
     */
    private val openAdsManager: OpenAdsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OpenAdsManager(this)
    }

    internal val permissionCheck: PermissionChecker get() = adsState

    /**
     * The feature is read from the intent once, on first use in onCreate, and reused for every
     * later selection.
     */
    private val featureName: String by lazy { getFeatureFromIntent(this) }

    override fun onImageSelected(uri: Uri, isSample : Boolean) {
        // A selection closes the gate, and a coroutine reopens it 5000 ms later, so a second tap
        // at 2 s is dropped while one at 6 s goes through.
        if (!canDeliverResult) return
        canDeliverResult = false
        lifecycleScope.launch {
            delay(5000)
            canDeliverResult = true
        }
        // Both values are stored before deliverResult runs, because it reads isSampleImage into
        // the returned intent.
        viewModel.selectedUri = uri
        isSampleImage = isSample
        deliverResult(uri)
    }


    internal fun setAlbumVisible(visible: Boolean) {
        val b = binding!!
        b.layoutAlbum.isVisible = visible
        // Showing the list turns the arrow from 0° to -180° and hiding it turns the arrow back,
        // both about the view's centre; fillAfter keeps the end angle, so the arrow stays flipped
        // while the list is open.
        val rotationStart = if (visible) 0f else -180f
        val rotationEnd = if (visible) -180f else 0f
        val rotateAnimation = RotateAnimation(
            rotationStart,
            rotationEnd,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.duration = 200
        rotateAnimation.fillAfter = true

        b.albumArrow.startAnimation(rotateAnimation)
    }

    internal fun getPermissionState(): PermissionChecker {
        return adsState
    }

    private fun deliverResult(imageUri: Uri) {

        // When the caller asked for a result, the URI and the sample flag go back in the result
        // intent and the screen closes without processing.
        val shouldReturn = intent.getBooleanExtra("SHOULD_SEND_RESULT", false)
        if (shouldReturn) {
            setResult(
                RESULT_OK,
                Intent().apply {
                    data = imageUri
                    putExtra(
                        "ARG_IS_SAMPLE_IMAGE",
                        isSampleImage
                    )
                }
            )
            finish()
        } else {
            // Otherwise loading is cleared, the interstitial is requested, and then the image goes
            // to the view model with the feature name, in that order.
            viewModel.isLoading.update { false }
            adsManager.showInterstitialAd(
                this,
                ImagePickerCallback(
                    this,
                    1
                )
            )
            viewModel.process(imageUri, featureName)
        }
    }

    override fun onResult(album: Album) {
        setAlbumVisible(false)
        // Passes the current state and the chosen album to ImagePickerUiModel.copy and stores what
        // it returns.
        viewModel.uiState.update { ImagePickerUiModel.copy(it, album) }
    }

    override fun onCancel() {
        val cameraAppIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle the capture intent, nothing happens.
        if (cameraAppIntent.resolveActivity(this.getPackageManager()) != null) {
            var imageFile: File? = null
            try {
                imageFile = FileStorage.createTempImageFile()
                viewModel.cameraFile = imageFile
            } catch (e: IOException) {
                Timber.tag("LogService").e(e, "Unable to create camera temp file")
            }
            imageFile?.let {
                // The camera writes its photo to this content URI, and the file itself is kept on
                // the view model as cameraFile.
                cameraAppIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getContentUri(this, it))
                cameraLauncher.launch(cameraAppIntent)
                openAdsManager.pauseInterstitial = true
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open album list; only when the list is closed does back log the
        // event and leave the screen.
        if (binding !!.layoutAlbum.isVisible) {
            setAlbumVisible(false)
        } else {
            val composeBundle = Bundle()
            Firebase.analytics.logEvent("IMAGE_PICKER_CLICK_BACK", composeBundle)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before anything below runs, since the rest of onCreate
        // dereferences it with !!.
        binding = ImagePickerBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        Firebase.analytics.logEvent("IMAGE_PICKER_LAUNCH", Bundle())

        // With no banner available the slot is hidden; otherwise old children are removed first,
        // so the container holds only this banner.
        val ad = adsManager.getBannerAdView()
        if (ad == null) {
            binding !!.adView.visibility = View.GONE
        } else {
            binding !!.adView.visibility = View.VISIBLE
            binding !!.adView.removeAllViews()
            binding !!.adView.addView(ad)
        }

        val toolbar = binding !!.toolbar
        ToolbarHelper.setupBackToolbar(toolbar)
        EdgeToEdgeHelper().attach(binding !!.root)

        imagePickerController = ImagePickerController(featureName, applicationContext, this)

        albumPickerController = AlbumPickerController().apply {
            this.listener = this@ImagePickerActivity
        }

        binding !!.imageList.setController(imagePickerController)
        binding !!.imageList.setItemSpacingRes(R.dimen.space_tiny)

        val gridManager = GridLayoutManager(this, 3)
        binding !!.imageList.layoutManager = gridManager

        val linearManager = LinearLayoutManager(this)
        binding !!.albumList.layoutManager = linearManager

        binding !!.albumList.setController(albumPickerController)

        // Each view gets its own listener instance, built with a distinct index.
        binding !!.backButton.setOnClickListener(ImagePickerClickListener(this, 0))
        binding !!.albumArrow.setOnClickListener(ImagePickerClickListener(this, 1))
        binding !!.cameraButton.setOnClickListener(ImagePickerClickListener(this, 2))
        imagePickerController.addLoadStateListener(ImagePickerCallback(this, 2))

        runCatching {
            val text = getString(R.string.image_picker_prompt_update_permission)
            val highlight = getString(R.string.image_picker_prompt_update_permission_highlight)
            // If the highlight is missing from the text, indexOf gives -1 and setSpan throws.
            // runCatching then ends the block, so the prompt's visibility and click listener below
            // are never set.
            val start = text.indexOf(highlight)
            val end = start + highlight.length
            binding !!.permissionText.text = buildSpannedString {
                append(text)
                setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The update-permission prompt shows only while media access is partial.
            binding !!.layoutUpdatePermission.isVisible = getPermissionState().hasPartialMediaAccess()
            binding !!.layoutUpdatePermission.setOnClickListener(ImagePickerClickListener(this, 3))
        }

        // Without any media access, the permission request is made, followed 200 ms later by the
        // notification prompt; with access, the albums load straight away.
        if (! getPermissionState().hasAnyAccess()) {
            getPermissionState().requestPermissions(ImagePickerCallback(this, 0), false)
            lifecycleScope.launch {
                delay(200)
                requestUserNotificationPermission2()
            }
        } else {
            viewModel.loadAlbums()
        }

        // Both collectors run only while the screen is at least started.
        lifecycleScope.launchWhenStarted(ImagePickerStateCollector(this))
        lifecycleScope.launchWhenStarted { collectProgress() }

        // After re-creation the fragment manager can restore a loading dialog; it is dismissed
        // only when it is the first fragment.
        if (savedInstanceState != null) {
            supportFragmentManager.fragments.firstOrNull()?.let { fragment ->
                if (fragment is LoadingDialogFragment2) {
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = PhotoGuideDialogLauncher(this@ImagePickerActivity, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the banner from this screen's container before the binding is dropped.
        binding !!.adView.removeAllViews()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Resets the disable_watermark_by_watch_ads preference to false on every resume.
        PrefsHelper.putBoolean(AppPrefs.getPreferences(), "disable_watermark_by_watch_ads", false)
    }

    override fun onStart() {
        super.onStart()
        binding?.let { binding ->
            if (binding.layoutUpdatePermission.isVisible && ! getPermissionState().hasPartialMediaAccess()) {
                binding.layoutUpdatePermission.isVisible = false
                viewModel.loadAlbums()
            }
        }
    }

    /** Android 13+: asks once for the notification permission; a refusal changes nothing here. */
    fun requestUserNotificationPermission2() {
        if (Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) return
        Dexter.withContext(this).withPermission(Manifest.permission.POST_NOTIFICATIONS)
            .withListener(BasePermissionListener()).check()
    }

    companion object {
        /** The screen's view model (built by Koin on first use). */
        @JvmStatic
        fun createViewModel(activity: ImagePickerActivity): ImagePickerViewModel = activity.pickerViewModel

        @JvmStatic
        fun getFeatureFromIntent(activity: ImagePickerActivity): String {
            // Checks the FEATURE query parameter, then feature, then a FEATURE extra, and falls
            // back to remove_object; for example, a data URI ending in ?feature=blur with no
            // FEATURE gives blur.
            return activity.intent.data?.getQueryParameter("FEATURE") ?: activity.intent.data?.getQueryParameter(
                "feature"
            ) ?: activity.intent.getStringExtra("FEATURE") ?: "remove_object"
        }
    }
}
