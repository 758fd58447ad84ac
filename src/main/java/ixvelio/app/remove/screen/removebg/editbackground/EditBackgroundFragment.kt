/*
 * Fragment for the edit-background screen. onCreate starts loading the image at the navigation
 * argument's path and logs a launch event. onCreateView inflates the binding, and onViewCreated
 * wires the back, save, undo and redo buttons, the slider, the layer view and the snap pad to
 * helper listeners. It then attaches the background controller to a horizontal RecyclerView and
 * launches collectors for UI state, history size and errors. Most helpers receive the fragment
 * itself and reach back into its viewModel and binding, so they depend on onCreateView having set
 * the binding first.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import analytics.AppAnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentEditBackgroundBinding
import extensions.launchInFragmentScope
import app.remove.listeners.SliderDragListener
import app.remove.listeners.SliderValueListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.customview.ScrollCenterLayoutManager

class EditBackgroundFragment : Fragment() {
    companion object {
        @JvmField val stableMarker = 0
        @JvmField val DEFAULT_CODE = 0
    }


    lateinit var binding: FragmentEditBackgroundBinding

    val viewModel: EditBackgroundViewModel by viewModel()

    private val args: EditBackgroundFragmentArgs by navArgs()

    val backgroundController = BackgroundSelectionController()
    /**
     * Registering as a field initializer happens before the fragment is created, as the Activity
     * Result API requires; every result is forwarded to the view model whatever its result code.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onImageSelected(result)
    }

    val uiState by lazy { EditBackgroundUiObserver.UiState() }

    fun updateButtonsEnabled() {
        // Undo needs more than one entry, so with a single entry undo stays disabled and the
        // bottom entry is never undone; redo is enabled by any entry.
        binding!!.undo.isEnabled = viewModel.undoStack.size > 1

        binding!!.redo.isEnabled = viewModel.redoStack.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in the fragment's lifecycleScope, before any view exists, so the load can
        // finish before onViewCreated wires the observers.
        lifecycleScope.launch { viewModel.loadImage(args.editFilePath) }

        val bundle = Bundle()
        AppAnalyticsTracker.analytics().logEvent("REMOVEBG_EDITBG_LAUNCH", bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditBackgroundBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.back.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding!!.save.setOnClick {
            viewModel.saveToGalleryAsync(this)
        }

        // Setting callbacks before attaching the controller also queues a model build, so the
        // first build already has click handling.
        backgroundController.callbacks = EditBackgroundCallbackImpl(this)

        binding!!.rvBackground.apply {
            layoutManager = ScrollCenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            setController(backgroundController)
        }

        binding!!.slider.addOnChangeListener(SliderValueListener(this, 6))

        binding!!.slider.addOnSliderTouchListener(SliderDragListener(this, 4))

        // Returning false leaves the touch unconsumed, so it still reaches other handlers.
        binding!!.preview.setOnTouchListener { _, _ ->
            false
        }

        // Toolbar state buttons
        binding!!.undo.setOnClickListener(EditBackgroundClickListener(this, 3))

        binding!!.redo.setOnClickListener(EditBackgroundClickListener(this, 4))

        // Configure initial toolbar buttons enabled state
        updateButtonsEnabled()

        val objectLayerView = binding!!.vSnapPad.objectLayerView
        // The layer callbacks get both the fragment and the view they are registered on.
        objectLayerView.setListener(LayerCallbacks(this, objectLayerView))

        binding!!.vSnapPad.setBackgroundTransformListener { transform ->
            EditBackgroundActionHandler(this).handleEdit(transform)
        }

        binding!!.magicCutBanner.setOnClickListener(EditBackgroundClickListener(this, 1))

        // Consumes clicks on the blocking overlay
        binding!!.blockView.setOnClickListener { }

        // The collectors start only after every view and listener above is wired, so emitted state
        // always finds a configured screen.
        launchInFragmentScope(EditBackgroundUiObserver(this))
        launchInFragmentScope { EditBackgroundEventCollector(this@EditBackgroundFragment).collectHistorySize() }
        launchInFragmentScope { EditBackgroundEventCollector(this@EditBackgroundFragment).collectErrors() }
    }
}
