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
import ixvelio.app.remove.customview.ScrollCenterLayoutManager

class EditBackgroundFragment : Fragment() {

    /**
     * The binding is set only between onCreateView and onDestroyView. The !! uses outside that
     * window throw.
     */
    var binding: FragmentEditBackgroundBinding? = null

    val viewModel: EditBackgroundViewModel by viewModel()

    private val args: EditBackgroundFragmentArgs by navArgs()

    val backgroundController = BackgroundSelectionController()
    /**
     * Registered while the fragment is constructed, because registerForActivityResult must be
     * called before the fragment reaches STARTED.
     */
    val pickImageLauncher = registerForActivityResult(f.d_2()) { result ->
        viewModel.onImageSelected(result)
    }

    val uiState by lazy { EditBackgroundUiObserver.UiState() }

    fun updateButtonsEnabled() {
        // Undo needs more than one entry on the stack; a single entry leaves the button disabled.
        binding!!.undo.isEnabled = viewModel.undoStack.size > 1

        binding!!.redo.isEnabled = viewModel.redoStack.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading here runs once per fragment instance, not again each time the view is recreated.
        viewModel.loadImage(args.editFilePath)

        val bundle = Bundle()
        AppAnalyticsTracker.instance.logEvent("REMOVEBG_EDITBG_LAUNCH", bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditBackgroundBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.back.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding!!.save.setOnClick {
            viewModel.saveToGalleryAsync(this)
        }

        // Setting callbacks triggers a rebuild. It happens before setController so the click
        // listeners have a target.
        backgroundController.callbacks = EditBackgroundCallbackImpl(this)

        binding!!.rvBackground.apply {
            layoutManager = ScrollCenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            setController(backgroundController)
        }

        binding!!.slider.addOnChangeListener(SliderValueListener(this))

        binding!!.slider.addOnSliderTouchListener(SliderDragListener(this))

        // Returning false leaves the touch unconsumed for the preview's own handling.
        binding!!.preview.setOnTouchListener { _, _ ->
            false
        }

        // Toolbar state buttons
        binding!!.undo.setOnClickListener { viewModel.undo() }

        binding!!.redo.setOnClickListener { viewModel.redo() }

        // Configure initial toolbar buttons enabled state
        updateButtonsEnabled()

        val objectLayerView = binding!!.vSnapPad.objectLayerView
        objectLayerView.setListener(LayerCallbacks(this, objectLayerView))

        binding!!.vSnapPad.setBackgroundTransformListener { transform ->
            viewModel.onBackgroundTransformed(transform)
        }

        binding!!.magicCutBanner.setOnClickListener { viewModel.onMagicCutBannerClick() }

        // Consumes clicks on the blocking overlay
        binding!!.blockView.setOnClickListener { }

        // The observers start last, after every view and listener they may touch has been set up.
        launchInFragmentScope(EditBackgroundUiObserver(this))
        launchInFragmentScope(EditBackgroundEventCollector(this))
        launchInFragmentScope(EditBackgroundErrorObserver(this))
    }
}
