/*
 * Screen that places a photo's cut-out on a background of a chosen color and aspect ratio, then
 * exports the result. onCreate picks the image URI, seeds the view model state with the URI and
 * the image's aspect ratio, and starts loadProfilePhoto. observeViewModel then shows the cut-out,
 * the colors and the retry button as the view model emits. Picking a ratio resizes the background
 * and re-anchors the photo to the top or bottom. Apply builds a ProfilePhotoRequest from the
 * selected color, the selected ratio and that position.
 */
package ixvelio.app.remove.screen.profilephoto

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.ProfilePhotoActivityBinding
import editor.BaseEditorActivity
import editor.BaseEditorViewModel
import uistate.UiEvent
import flowextensions.observe
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.data.ProfilePhotoConfig
import toolbarextensions.setupToolbar
import viewextensions.clicks

class ProfilePhotoActivity : BaseEditorActivity() {
    /**
     * The lazy is unsynchronised and is created on first access.
     */
    private val viewModel: Lazy<ProfilePhotoViewModel> =
        lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[ProfilePhotoViewModel::class.java] }
    private val binding: Lazy<ProfilePhotoActivityBinding> =
        lazy(LazyThreadSafetyMode.NONE) { ProfilePhotoActivityBinding.inflate(layoutInflater) }

    private val colorAdapter: Lazy<ProfilePhotoColorEpoxyController> =
        lazy { ProfilePhotoColorEpoxyController().apply { callbacks = ProfilePhotoCallbacks(this@ProfilePhotoActivity, 0) } }
    private val ratioAdapter: Lazy<ProfilePhotoRatioEpoxyController> =
        lazy {
            ProfilePhotoRatioEpoxyController().apply {
                // Each ratio pick resizes the background and repositions the photo at once.
                callbacks = { ratio -> updateRatio(ratio) }
            }
        }

    override fun getViewModel(): ProfilePhotoViewModel = viewModel.value

    fun getBinding(): ProfilePhotoActivityBinding = binding.value

    override fun getEditorViewModel(): BaseEditorViewModel = getViewModel()

    override fun getBottomBar(): EditorBottomBar = getBinding().bottomBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        val photoViewModel = getViewModel()
        // The router hands the image as "uri", a share as EXTRA_STREAM; else the default image file.
        photoViewModel.originUri =
            (intent.getParcelableExtra<Uri>("uri") ?: intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
                ?: Uri.fromFile(photoViewModel.imageRepository.defaultImageFile())
        val imageSize = photoViewModel.imageRepository.imageSize(photoViewModel.originUri)
        // Gives first divided by second as a Float, for example (1200, 1600) gives 0.75. It is
        // null when imageRepository cannot report a size.
        val imageRatio = imageSize?.let { it.first / it.second.toFloat() }
        // The state is replaced before loading starts, so imagePosition and updateRatio can
        // already read imageRatio.
        photoViewModel.mutableState.update { ProfilePhotoState(photoViewModel.originUri, imageRatio) }
        photoViewModel.loadProfilePhoto()
        setupViews()

        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        getBinding().back.clicks { onBackPressedDispatcher.onBackPressed() }
        getBinding().btnRetry.clicks { getViewModel().loadProfilePhoto() }
        Firebase.analytics.logEvent("PROFILE_PHOTO", Bundle())
    }

    override fun observeViewModel() {
        // Any state change shows the cut-out and re-applies the selected ratio, as the image ratio
        // may only now be known.
        getViewModel().state.observe(this) { state ->
            getBinding().imProfile.setImageBitmap(state?.cutout)
            // Every state emission re-applies the selected ratio, which also re-places the photo
            // for the current imageRatio.
            ratioAdapter.value.selectedItem?.let { updateRatio(it) }
        }
        getViewModel().colors.asStateFlow().observe(this) { colors ->
            colorAdapter.value.colors = colors
        }
        getViewModel().showRetry.observe(this) { showRetry ->
            getBinding().btnRetry.isVisible = showRetry
        }
    }

    override fun setupViews() {
        getBinding().toolbar.setupToolbar()
        getBinding().rvColor.setController(colorAdapter.value)
        getBinding().rvColor.setItemSpacingDp(8)

        getBinding().rvRatio.setController(ratioAdapter.value)
        getBinding().rvRatio.setItemSpacingDp(8)
        setupBottomBar(getBinding().bottomBar, R.string.home_all_tool_passport_maker)
    }

    override fun onApplyClicked() {
        // Apply does nothing until both a color and a ratio are selected.
        val colorItem = colorAdapter.value.selectedItem ?: return
        val ratioItem = ratioAdapter.value.selectedItem ?: return

        val request = ProfilePhotoRequest(colorItem, ratioItem, imagePosition())
        val photoViewModel = getViewModel()
        // The export runs in the view model's scope, so it is tied to the view model's lifetime
        // rather than to this activity instance.
        photoViewModel.viewModelScope.launch {
            photoViewModel.exportProfilePhoto(request)
        }
    }

    // the photo sits at the bottom when it is at least as wide as the chosen background ratio
    fun imagePosition(): ImagePosition {
        val imageRatio = getViewModel().state.value?.imageRatio ?: return ImagePosition.BOTTOM
        val ratio = ratioAdapter.value.selectedItem ?: return ImagePosition.BOTTOM
        // For example, a 3:4 ratio gives 0.75. An image ratio of 0.8 then gives BOTTOM, and 0.6
        // gives TOP.
        val backgroundRatio = ratio.width.toFloat() / ratio.height.toFloat()
        return if (imageRatio >= backgroundRatio) ImagePosition.BOTTOM else ImagePosition.TOP
    }

    private fun updateRatio(ratio: ProfilePhotoConfig.ProfilePhotoRatio) {
        // For example, a ratio of width 3 and height 4 gives "3:4" for ConstraintLayout's
        // dimensionRatio.
        val backgroundRatio = "${ratio.width}:${ratio.height}"
        getBinding().imBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = backgroundRatio
        }
        // Without a known image ratio, only the background is resized.
        val imageRatio = getViewModel().state.value?.imageRatio ?: return
        getBinding().imProfile.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // A plain float string such as "0.75" is also accepted as a width-to-height ratio.
            dimensionRatio = imageRatio.toString()
            // Each branch anchors one edge to the parent and unsets the other, so the photo is
            // never pinned to both edges at once.
            if (imagePosition() == ImagePosition.BOTTOM) {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.UNSET
            } else {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        }
    }

    override fun handleEvent(event: UiEvent) {
        when (event) {
            is RetryEvent -> getViewModel().loadProfilePhoto()
            is CloseEvent -> finish()
        }
    }
}
