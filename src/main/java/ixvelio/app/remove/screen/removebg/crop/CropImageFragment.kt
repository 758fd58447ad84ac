/*
 * Runs the crop step. Once the shared removal view model holds the cut-out, its photo and mask
 * paths go into this fragment's CropViewModel, and the photo goes into the crop view. The ratio
 * cells built by render reshape the frame. Next crops through CropImageAction and then navigates
 * to the brush editor with the cropped file paths. The three collectors run on the view lifecycle
 * scope, so they stop when the view is destroyed.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.melvovan.ui.MelvoVanRemoveBgViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.canhub.cropper.CropImageView
import ixvelio.app.remove.R
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import uistate.ErrorState

/** The first step of background removal: frame the photo (and its mask) with a ratio. */
class CropImageFragment : Fragment() {
    val viewModel: CropViewModel by lazy { getViewModel() }
    /**
     * Shared with the activity, which runs the background removal before this step appears.
     */
    private val removal: MelvoVanRemoveBgViewModel by activityViewModel()
    private var cropView: CropImageView? = null
    private var ratios: EpoxyRecyclerView? = null
    /**
     * Starts as FREE, which is the mark render draws until a cell is tapped.
     */
    private var selected: CropRatio = CropRatioPreset.FREE

    fun viewModel(): CropViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_crop_image, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cropView = view.findViewById(R.id.crop_image_view)
        ratios = view.findViewById(R.id.rv_ratio)
        view.requireViewById<Button>(R.id.next).setOnClickListener {
            // cropRect is null while the crop view has no image, and then the tap does nothing.
            val rect = cropView?.cropRect ?: return@setOnClickListener
            viewLifecycleOwner.lifecycleScope.launch {
                // The action runs to the end before CROPPED is handled, so handleEvent reads the
                // paths the action stored.
                CropImageAction(rect, viewModel, null).invoke(this)
                handleEvent(CROPPED)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // With no removed image yet, nothing is loaded into the crop view.
            val removed = removal.removedImage.value ?: return@launch
            // The paths are set before TextLoadTask loads the photo for the crop view.
            viewModel.source = removed.originUri.path
            viewModel.mask = removed.maskUri.path
            cropView?.setImageBitmap(TextLoadTask(viewModel).invoke())
        }
        viewLifecycleOwner.lifecycleScope.launch { CropStateCollector(this@CropImageFragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { CropEventCollector(this@CropImageFragment).invoke(this) }
        viewLifecycleOwner.lifecycleScope.launch { CropErrorFlowCollector(this@CropImageFragment).invoke() }
    }

    /** Shows the ratio choices and applies the selected one to the frame. */
    fun render(state: Any?) {
        // Any state that is not a CropUiModel leaves the strip as it is.
        val model = state as? CropUiModel ?: return
        ratios?.withModels {
            model.ratios.forEachIndexed { index, ratio ->
                RatioItemViewModel().apply {
                    // The id is the position in the ratio list.
                    id(index.toLong())
                    this.ratio = ratio as CropRatio
                    assignedFields.set(0)
                    // Presets compare by identity and CustomCropRatio by value, so a new 16:9
                    // equals a selected 16:9.
                    itemSelected = ratio == selected
                    // Rebuilding with the current state moves the mark to the tapped cell.
                    clickListener = View.OnClickListener { select(ratio); render(viewModel.uiState.value) }
                }.addTo(this)
            }
        }
    }

    private fun select(ratio: CropRatio) {
        // The choice is kept even without a crop view, so the mark still follows it.
        selected = ratio
        val view = cropView ?: return
        when (ratio) {
            CropRatioPreset.FREE -> view.clearAspectRatio()
            // ORIGINAL takes the photo's own size as the ratio; a 4000×3000 photo gives 4:3.
            // Without an image nothing changes.
            CropRatioPreset.ORIGINAL -> view.wholeImageRect?.let { view.setAspectRatio(it.width(), it.height()) }
            is CustomCropRatio -> view.setAspectRatio(ratio.width, ratio.height)
        }
    }

    /** After the crop: the brush editor takes the cropped photo and mask. */
    fun handleEvent(event: Any?) {
        // Any other event is ignored.
        if (event != CROPPED) return
        val state = viewModel.uiState.value as CropUiModel
        findNavController().navigate(
            R.id.removeBackgroundMainEditorFragment,
            bundleOf("editFilePath" to state.croppedBitmapPath, "maskFilePath" to state.croppedMaskBitmapPath)
        )
    }

    /** After an error there is nothing to crop without a photo: the screen closes. */
    fun handleError(error: ErrorState) {
        // With a photo loaded, the error leaves the screen open.
        if (viewModel.source == null) requireActivity().finish()
    }

    private companion object {
        const val CROPPED = "cropped"
    }
}

/** The errors the view model sends to the crop screen. */
val CropViewModel.errors get() = events.filterIsInstance<ErrorState>()
