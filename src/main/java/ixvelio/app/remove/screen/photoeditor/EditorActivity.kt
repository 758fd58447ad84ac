/*
 * Runs a photo editor screen: it opens an image from the launching intent's data URI, or from a
 * path made by the view model's bitmap loader when there is none, and lets the user switch between
 * filter, crop, adjust, sticker and text tools. Each recorded edit becomes an EditorState that
 * applyEdit pushes onto the view model's undo stack, clearing the redo stack, before asking the
 * view model to refresh the image. The view model emits EditorUiState values, and render applies
 * each one to the menus, the editor view and the buttons. Apply captures the current tool's result
 * to a file and passes its URI to updateImageUri, while close and crop-back pass null. A history
 * entry counts as saved when it is in pendingStates, and comparing that set with history.latest()
 * drives the Done button and the back confirmation.
 */
package ixvelio.app.remove.screen.photoeditor

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dispatch.SwitchingLambda
import app.editor2.EditorBaseActivity
import app.editor2.QuotaAwareViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.mbridge.msdk.playercommon.exoplayer2.extractor.strings.PlayerStrings
import common.showConfirmDialog
import databinding.ActivityEditorBinding
import editor.AdjustChange
import editor.EditorStateUpdate
import photoeditor.state.EditorUiState
import photoeditor.state.EditorViewModel
import editor.FilterDefaults
import editor.StickerChange
import extensions.collectWithLifecycleAware
import extensions.loadSticker
import filtering.hasEffects
import filtering.isOriginal
import filtering.toImageFilter
import app.remove.graphic.GraphicView
import app.remove.graphic.TextGraphicView
import imagefilter.FilterType
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustCallbacks
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustmentItem
import ixvelio.app.remove.screen.photoeditor.crop.CropCallbacks
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio
import ixvelio.app.remove.screen.photoeditor.crop.CropRatios
import ixvelio.app.remove.screen.photoeditor.filter.FilterCallbacks
import ixvelio.app.remove.screen.photoeditor.filter.FilterGroup
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenu
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.navigation.NavigationCallbacks
import ixvelio.app.remove.screen.photoeditor.stickers.StickerSelection
import ixvelio.app.remove.screen.photoeditor.stickers.StickerSelectionListener
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import vs.StickerState
import vs.StickerListener
import textmenu.TextMenuItems
import textmenu.TextMenuListener
import timber.log.Timber
import tools.isCropScreen
import tools.isStickersOrText

/**
 * Editor screen that receives the callbacks of its own tool menus, navigation bar and editor view.
 * Every menu and the editor view are wired to this instance in onCreate, so user actions in any
 * tool come back through these overrides. From there they either go straight to the editor view
 * (crop ratio, adjust preview filter, stickers) or become history entries through applyEdit.
 */
class EditorActivity : EditorBaseActivity(),
    AdjustCallbacks,
    FilterCallbacks,
    CropCallbacks,
    StickerSelectionListener,
    TextMenuListener,
    StickerListener,
    NavigationCallbacks, EditorScreen {

    companion object {
        const val DEFAULT_INT = 0
    }

    var state: EditorState? = null

    /**
     * Cancelled in onDestroy, so any save running under this job stops once the activity is
     * destroyed.
     */
    var saveJob: Job? = null

    /**
     * Shared editor state (history, pendingStates, currentTool, currentUri, cachedBitmap,
     * bitmapLoader), obtained through Koin's viewModel delegate. Because it is a ViewModel it
     * outlives configuration changes, and so does its history.
     */
    private val editorViewModel: EditorViewModel by viewModel()
    val filterViewModel: FilterViewModel by viewModel()

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread. It is inflated on first access, which is the setContentView call in onCreate.
     */
    val binding: ActivityEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditorBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): EditorViewModel {
        return editorViewModel
    }

    /**
     * The quota view model is the same EditorViewModel instance, so quota state and editing state
     * live in one object.
     */
    override fun getQuotaViewModel(): QuotaAwareViewModel {
        return getViewModel()
    }

    override fun getBottomBar(): EditorBottomBar {
        return binding.bottomBar
    }

    /**
     * Sets up the screen in a fixed order: the content view comes first, then the initial history
     * entry, then the listeners, menus and flow collectors. The collectors come last so that
     * render and updateButtonStates run only once the views and menus they use exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val launchBundle = Bundle()
        Firebase.analytics.logEvent("LOCAL_EDITOR_LAUNCH", launchBundle)

        val viewModel = getViewModel()

        // With no data URI on the intent, the editor falls back to a file URI built from a path
        // that bitmapLoader.createImagePath returns.
        var uri = intent.data
        if (uri == null) {
            uri = Uri.fromFile(File(viewModel.bitmapLoader.createImagePath()))
        }
        viewModel.originImageUri = uri!!

        // The first state combines the view model's current tool with the origin URI and carries
        // no change object.
        val initialState = EditorState(viewModel.currentTool, viewModel.originImageUri)
        val history = viewModel.history
        // Only a non-crop start is recorded as the first undo entry, and it clears redo at the
        // same time. A crop start is refreshed in the same way but left out of history. Both
        // branches pass true to refreshImageState, whereas applyEdit passes false.
        if (initialState.tool != EditorTool.CROP) {
            history.undoStack.add(initialState)
            history.redoStack.clear()
            viewModel.viewModelScope.launch {
                viewModel.refreshImageState(initialState, true)
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.refreshImageState(initialState, true)
            }
        }
        // Marks the newest history entry as saved, so right after launch updateButtonStates finds
        // it in pendingStates. Done then starts disabled and back leaves without asking. When
        // latest() returns null, nothing is added.
        history.latest()?.let {
            viewModel.pendingStates.add(it)
        }

        // The on-screen back button goes through onBackPressed, so crop cancel and the
        // unsaved-changes dialog apply to it too.
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // Connects the editor view to this activity, so text edits and graphics changes reach
        // onTextEdit and onGraphicsChanged below.
        getSnapPhotoEditorView().setGraphicListener(this)

        // Holding the compare button shows the original image
        binding.btnCompare.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> showOriginalImage(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> showOriginalImage(false)
            }
            // Returning true consumes ACTION_DOWN. Without it the view would not receive the
            // matching UP or CANCEL, and the original image would stay visible.
            true
        }

        // Undo and redo are handled by the view model. Their enabled state is kept in step by
        // updateButtonStates whenever stateUpdated emits.
        binding.btnUndo.setOnClickListener {
            getViewModel().undo()
        }

        binding.btnRedo.setOnClickListener {
            getViewModel().redo()
        }

        // This overlay holds the unedited origin image and stays hidden until
        // showOriginalImage(true) is called.
        binding.imgOriginal.setImageURI(getViewModel().originImageUri)

        binding.bottomNavigation.apply {
            setItemSpacingDp(16)
            // The list sets which tools the bottom navigation offers and in what order. Picks come
            // back through onToolSelected.
            setTools(
                listOf(
                    EditorTool.FILTER,
                    EditorTool.CROP,
                    EditorTool.ADJUST,
                    EditorTool.STICKERS,
                    EditorTool.TEXT
                )
            )
            setListener(this@EditorActivity)
        }

        // Closing a tool passes null, which is also what getCaptureUri returns when the tool
        // produced nothing to apply.
        binding.toolActionBar.setOnCloseClickListener {
            getViewModel().updateImageUri(null)
        }

        binding.toolActionBar.setOnApplyClickListener {
            // getCaptureUri is a suspend function, so it runs in lifecycleScope and is cancelled
            // if the activity is destroyed before the capture finishes.
            lifecycleScope.launch {
                getViewModel().updateImageUri(getCaptureUri())
            }
        }

        // Each menu reports back to this activity through its callback interface: crop ratios,
        // filter and adjust lists, sticker picks and text styles.
        binding.editorToolMenu.menuCrop.setCropListener(this)
        binding.editorToolMenu.menuFilter.setFilterListener(this)
        binding.editorToolMenu.menuAdjust.setAdjustListener(this)
        binding.editorToolMenu.menuSticker.setStickerListener(this)
        binding.editorToolMenu.menuText.setTextListener(this)

        binding.editorToolMenu.menuCrop.setCropOptions(CropRatios.defaults())

        val menuFilter: FilterMenuView = binding.editorToolMenu.menuFilter
        // Builds the filter tabs as the default group followed by Trendy, Scenes, Classic and
        // Retro. Each of those four starts with FilterDefaults.noFilter, which is the entry render
        // selects when FILTER is shown with forcePrepare. Every item pairs a string resource with
        // a plain titleResName, a FilterType and a starting value.
        menuFilter.setFilterMenu(
            FilterMenu(
                listOf(
                    FilterDefaults.defaultGroup,
                    FilterGroup(
                        titleRes = R.string.editor_tool_filter_tab_trendy,
                        filters = listOf(
                            FilterDefaults.noFilter,
                            FilterItem(
                                titleResName = "Brightness",
                                titleRes = R.string.editor_tool_filter_brightness,
                                filterType = FilterType.BRIGHTNESS,
                                value = 60f
                            ),
                            FilterItem(
                                titleResName = "Contrast",
                                titleRes = R.string.editor_tool_filter_contrast,
                                filterType = FilterType.CONTRAST,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Saturation",
                                titleRes = R.string.editor_tool_filter_saturation,
                                filterType = FilterType.SATURATION,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Vignette",
                                titleRes = R.string.editor_tool_filter_vignette,
                                filterType = FilterType.VIGNETTE,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Haze",
                                titleRes = R.string.editor_tool_filter_haze,
                                filterType = FilterType.HAZE,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = PlayerStrings.gamma,
                                titleRes = R.string.editor_tool_filter_gamma,
                                filterType = FilterType.GAMMA,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Gray Scale",
                                titleRes = R.string.editor_tool_filter_grayscale,
                                filterType = FilterType.GRAYSCALE,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Hue",
                                titleRes = R.string.editor_tool_filter_hue,
                                filterType = FilterType.HUE,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Balance",
                                titleRes = R.string.editor_tool_filter_white_balance,
                                filterType = FilterType.WHITE_BALANCE,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Pixelation",
                                titleRes = R.string.editor_tool_filter_pixelation,
                                filterType = FilterType.PIXELATION,
                                value = 20f
                            ),

                            FilterItem(
                                titleResName = "Sharpen",
                                titleRes = R.string.editor_tool_filter_sharpen,
                                filterType = FilterType.SHARPEN,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Highlight",
                                titleRes = R.string.editor_tool_filter_highlight_shadow,
                                filterType = FilterType.HIGHLIGHT_SHADOW,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Zoom Blur",
                                titleRes = R.string.editor_tool_filter_zoom_blue,
                                filterType = FilterType.ZOOM_BLUR,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Kuwahara",
                                titleRes = R.string.editor_tool_filter_kuwahara,
                                filterType = FilterType.KUWAHARA,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Mono",
                                titleRes = R.string.editor_tool_filter_monochrome,
                                filterType = FilterType.MONOCHROME,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Dilation",
                                titleRes = R.string.editor_tool_filter_dilation,
                                filterType = FilterType.DILATION,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Dilation 2",
                                titleRes = R.string.editor_tool_filter_rgb_dilation,
                                filterType = FilterType.RGB_DILATION,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Gaussian",
                                titleRes = R.string.editor_tool_filter_gaussian,
                                filterType = FilterType.GAUSSIAN_BLUR,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Bulge",
                                titleRes = R.string.editor_tool_filter_bulge_distortion,
                                filterType = FilterType.BULGE_DISTORTION,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Box Blur",
                                titleRes = R.string.editor_tool_filter_box_blur,
                                filterType = FilterType.BOX_BLUR,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Balance 2",
                                titleRes = R.string.editor_tool_filter_color_balance,
                                filterType = FilterType.COLOR_BALANCE,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Posterize",
                                titleRes = R.string.editor_tool_filter_posterize,
                                filterType = FilterType.POSTERIZE,
                                value = 69f
                            ),
                        ),
                        titleResName = "Trendy"
                    ),
                    FilterGroup(
                        titleRes = R.string.editor_tool_filter_tab_scenes,
                        filters = listOf(
                            FilterDefaults.noFilter,
                            FilterItem(
                                titleResName = "Solarize",
                                titleRes = R.string.editor_tool_filter_solarize,
                                filterType = FilterType.SOLARIZE,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Toon",
                                titleRes = R.string.editor_tool_filter_toon,
                                filterType = FilterType.TOON,
                                value = 20f
                            ),
                            FilterItem(
                                titleResName = "Smooth",
                                titleRes = R.string.editor_tool_filter_smooth_toon,
                                filterType = FilterType.SMOOTH_TOON,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Sketch",
                                titleRes = R.string.editor_tool_filter_sketch,
                                filterType = FilterType.SKETCH,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Emboss",
                                titleRes = R.string.editor_tool_filter_emboss,
                                filterType = FilterType.EMBOSS,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Laplacian",
                                titleRes = R.string.editor_tool_filter_laplacian,
                                filterType = FilterType.LAPLACIAN,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Lumniance",
                                titleRes = R.string.editor_tool_filter_luminance,
                                filterType = FilterType.LUMINANCE_THRESHSOLD,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Sobel Edge",
                                titleRes = R.string.editor_tool_filter_sobel,
                                filterType = FilterType.SOBEL_EDGE_DETECTION,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Group",
                                titleRes = R.string.editor_tool_filter_group,
                                filterType = FilterType.FILTER_GROUP,
                                value = 69f
                            ),
                        ),
                        titleResName = "Scenes"
                    ),
                    FilterGroup(
                        titleRes = R.string.editor_tool_filter_tab_classic,
                        filters = listOf(
                            FilterDefaults.noFilter,
                            FilterItem(
                                titleResName = "Exposure",
                                titleRes = R.string.editor_tool_filter_exposure,
                                filterType = FilterType.EXPOSURE,
                                value = 60f
                            ),
                            FilterItem(
                                titleResName = "Luminance",
                                titleRes = R.string.editor_tool_filter_luminance,
                                filterType = FilterType.LUMINANCE,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Transform",
                                titleRes = R.string.editor_tool_filter_transform2D,
                                filterType = FilterType.TRANSFORM2D,
                                value = 95f
                            ),
                            FilterItem(
                                titleResName = "Swirl",
                                titleRes = R.string.editor_tool_filter_swirl,
                                filterType = FilterType.SWIRL,
                                value = 15f
                            ),
                            FilterItem(
                                titleResName = "Bilateral",
                                titleRes = R.string.editor_tool_filter_bilateral,
                                filterType = FilterType.BILATERAL_BLUR,
                                value = 15f
                            ),
                            FilterItem(
                                titleResName = "Invert",
                                titleRes = R.string.editor_tool_filter_invert,
                                filterType = FilterType.INVERT,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Glass",
                                titleRes = R.string.editor_tool_filter_glass_sphere,
                                filterType = FilterType.GLASS_SPHERE,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "False Color",
                                titleRes = R.string.editor_tool_filter_false_color,
                                filterType = FilterType.FALSE_COLOR,
                                value = 69f
                            ),

                            ),
                        titleResName = "Classic"
                    ),
                    FilterGroup(
                        titleRes = R.string.editor_tool_filter_tab_retro,
                        filters = listOf(
                            FilterDefaults.noFilter,
                            FilterItem(
                                titleResName = "Cross Hatch",
                                titleRes = R.string.editor_tool_filter_crosshatch,
                                filterType = FilterType.CROSSHATCH,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Cga Color",
                                titleRes = R.string.editor_tool_filter_cga_color,
                                filterType = FilterType.CGA_COLORSPACE,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Sup",
                                titleRes = R.string.editor_tool_filter_non_maximum_sup,
                                filterType = FilterType.NON_MAXIMUM_SUPPRESSION,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Sphere",
                                titleRes = R.string.editor_tool_filter_sphere_ref,
                                filterType = FilterType.SPHERE_REFRACTION,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Weak Pixel",
                                titleRes = R.string.editor_tool_filter_weak_pixel,
                                filterType = FilterType.WEAK_PIXEL_INCLUSION,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "RGB",
                                titleRes = R.string.editor_tool_filter_rgb,
                                filterType = FilterType.RGB,
                                value = 69f
                            ),
                            FilterItem(
                                titleResName = "Haft Ton",
                                titleRes = R.string.editor_tool_filter_half_tone,
                                filterType = FilterType.HALFTONE,
                                value = 69f
                            )
                        ),
                        titleResName = "Retro"
                    )
                )
            )
        )

        // Fills the adjust menu with the default adjustments from AdjustMenuView. The menu then
        // reports selections to onAdjustSelected and its effect list to onAdjustListUpdated.
        binding.editorToolMenu.menuAdjust.setAdjusts(AdjustMenuView.defaultAdjusts())

        // Slider moves are written into the adjust menu through setAdjustValue. The slider is
        // visible only while the ADJUST tool is shown, because of showFilterSlider in render.
        binding.sliderFilter.addOnChangeListener {
            binding.editorToolMenu.menuAdjust.setAdjustValue(it)
        }

        binding.sliderFilter.addOnSliderTouchListener {
        }

        // Sets up the shared bottom bar with the editor title. Its Done button is enabled and
        // disabled later by updateButtonStates.
        setupBottomBar(binding.bottomBar, R.string.service_editor_title)

        // The slider's maximum and position come from filterViewModel.sliderState rather than
        // being set directly, so a new adjustment passed to showSlider reaches the slider through
        // this flow.
        filterViewModel.sliderState.collectWithLifecycleAware(this) {
            binding.sliderFilter.setProgress(it.maxProgress, it.progress)
        }
        filterViewModel.sliderDragEnabled.asStateFlow().collectWithLifecycleAware(this) {
            binding.sliderFilter.setDragEnabled(it)
        }
        // Any stateUpdated emission re-evaluates Done, undo and redo against the current history.
        getViewModel().stateUpdated.asStateFlow().collectWithLifecycleAware(this) {
            updateButtonStates()
        }
        // The view model's loading flag shows or hides the progress indicator on the bottom bar.
        getViewModel().isLoading.asStateFlow().collectWithLifecycleAware(this) {
            binding.bottomBar.setProgressVisible(it)
        }
        // A null UI state is skipped. Each non-null one is drawn by render, so the displayed tool
        // and image follow the view model rather than local calls.
        getViewModel().stateFlow.collectWithLifecycleAware(this) { uiState ->
            uiState?.let { render(it) }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        saveJob?.cancel()
    }

    /**
     * Asks the view model to restore its saved state onto this screen. It runs in lifecycleScope,
     * so it stops if the activity is destroyed first.
     */
    override fun onReady() {
        lifecycleScope.launch {
            getViewModel().restoreState(this@EditorActivity)
        }
    }

    /**
     * On the crop screen, back behaves like close and discards the crop through
     * updateImageUri(null) instead of leaving. Elsewhere it asks for confirmation only when the
     * newest history entry is missing from pendingStates. For example, after a sticker edit pushes
     * a new entry, the dialog appears and finish runs only from its confirm action. With no change
     * since the last save, the activity finishes at once. The back analytics event is logged in
     * both cases.
     */
    override fun onBackPressed() {
        if (isCropScreen(getViewModel().currentTool)) {
            getViewModel().updateImageUri(null)
        } else {
            val viewModel = getViewModel()
            if (!viewModel.pendingStates.contains(viewModel.history.latest())) {
                val message = getString(R.string.popup_back_body)
                showConfirmDialog(this, null, message, null, { finish() }, {})
                val bundle = Bundle()
                Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_BACK", bundle)
            } else {
                finish()
                val bundle = Bundle()
                Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_BACK", bundle)
            }
        }
    }

    override fun onGraphicClicked(graphicView: GraphicView?) {
    }

    /**
     * Only an edited text opens the dialog. The dialog starts from the view's current text, color
     * and size, and its result replaces the graphic's text through updateText. The style id is the
     * current time in milliseconds as a string.
     */
    override fun onTextEdit(textGraphic: TextGraphicView, isEdited: Boolean) {
        if (!isEdited) return
        val outlineTextView = textGraphic.objectView
        val styleId = System.currentTimeMillis().toString()
        val currentTextColor = outlineTextView.currentTextColor
        // textSize is in pixels. Dividing by scaledDensity gives sp, so 48 px at a scaled density
        // of 3 becomes 16.
        val textSize = outlineTextView.textSize / resources.displayMetrics.scaledDensity
        val style = TextStyleBuilder(styleId, textSize, currentTextColor)
        TextInputDialogFragment.show(
            outlineTextView.text.toString(),
            style,
            supportFragmentManager
        ) { newStyle ->
            textGraphic.updateText(newStyle)
        }
    }

    /**
     * Every graphics change from the editor view becomes one StickerChange history entry, so each
     * sticker or text change can be undone on its own.
     */
    override fun onGraphicsChanged(item: StickerState) {
        applyEdit(StickerChange(
            item = item
        ))
    }

    override fun onGraphicsDeselected() {
    }


    /**
     * A crop ratio goes straight to the editor view and adds no history entry. The crop itself is
     * kept only when Apply captures it, and the chosen ratio's id is logged to analytics.
     */
    override fun onCropRatioSelected(cropItem: CropRatio) {
        getSnapPhotoEditorView().setCropOption(cropItem)
        val bundle = Bundle()
        bundle.putAll(bundleOf("crop_option" to cropItem.id))
        Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_CROP_OPTION", bundle)
    }

    /** Picking a tool in the navigation switches to it, or asks for premium (SwitchingLambda 19). */
    override fun onToolSelected(tool: EditorTool) {
        SwitchingLambda(binding.bottomNavigation, 19).invoke(tool)
    }

    /** A style picked in the text menu adds a text in it (SwitchingLambda 22). */
    override fun onTabMenuSelected(style: TextStyleBuilder) {
        SwitchingLambda(binding.editorToolMenu.menuText, 22).invoke(style)
    }

    /**
     * Shows a state of the view model: the tool's menu and view, the image, and the tool's
     * settings of that history entry.
     */
    fun render(uiState: EditorUiState) {
        // The local state is the history entry carried by the UI state.
        val state = uiState.state
        val editorView = getSnapPhotoEditorView()
        val menu = getEditorToolMenu()
        // The tool is set on the menu, the editor view, the navigation bar and the title before
        // anything is restored, so each restore below runs with that tool already active.
        getEditorToolMenu().setTool(state.tool)
        editorView.setTool(state.tool)
        binding.bottomNavigation.setSelectedTool(state.tool)
        binding.toolActionBar.setTitle(state.tool.titleRes)
        showFilterSlider(state.tool == EditorTool.ADJUST)
        // forcePrepare reloads the image URI and the view model's cachedBitmap into the editor
        // view. Without it the current image is kept and only the tool settings change.
        if (uiState.forcePrepare) {
            editorView.setImageUri(state.uri)
            editorView.setImageBitmap(getViewModel().cachedBitmap)
        }
        // Each tool restores its settings from the entry's change object. A change of another
        // type, or none at all (as in the initial state), gives null to restore or restoreState.
        // FILTER resets to the no-filter entry only on a forced prepare, and CROP restores
        // nothing.
        when (state.tool) {
            EditorTool.ADJUST -> menu.menuAdjust.restore((state.state as? AdjustChange)?.adjustState)
            EditorTool.STICKERS, EditorTool.TEXT -> editorView.graphicView.restoreState((state.state as? StickerChange)?.item)
            EditorTool.FILTER -> if (uiState.forcePrepare) menu.menuFilter.selectFilter(FilterDefaults.noFilter)
            EditorTool.CROP -> Unit
        }
        // The sticker tabs and the default text menu are set again on every render, not only once.
        menu.menuSticker.setStickerTabs(getViewModel().stickerTabs)
        menu.menuText.setTextMenu(TextMenuItems.DEFAULT)
        updateButtonStates()
    }

    fun getEditorToolMenu(): EditorToolMenuView {
        return binding.editorToolMenu
    }

    fun getSnapPhotoEditorView(): SnapPhotoEditorView {
        return binding.snapPhotoEditorView
    }

    /**
     * The sticker is added to the graphic view inside loadSticker's callback. The analytics event
     * is logged right after the call, whether or not that callback has run yet.
     */
    override fun onStickerSelected(sticker: StickerSelection) {
        val stickerItem = sticker.stickerItem
        stickerItem.loadSticker(this) {
            getSnapPhotoEditorView().graphicView.addSticker(it)
        }
        val bundle = Bundle()
        bundle.putAll(bundleOf("sticker_option" to stickerItem.fileName))
        Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundle)
    }

    /**
     * Selecting an adjustment sets up the slider for it and records the adjust menu's whole
     * current adjustState as one history entry.
     */
    override fun onAdjustSelected(adjustItem: AdjustmentItem) {
        filterViewModel.showSlider(adjustItem)
        applyEdit(AdjustChange(getEditorToolMenu().binding.menuAdjust.adjustState))
    }

    override fun onAdjustValueChanged(adjustItem: AdjustmentItem) {
        val bundle = Bundle()
        bundle.putAll(bundleOf("adjust_option" to adjustItem.id))
        Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_ADJUST_OPTION", bundle)
    }

    /**
     * An effect list produces a combined image filter for the preview through toImageFilter. A
     * list without effects clears the preview filter with null, so the preview goes back to the
     * unfiltered image.
     */
    override fun onAdjustListUpdated(items: List<FilterItem>) {
        if (items.hasEffects()) {
            getSnapPhotoEditorView().setFilter(items.toImageFilter())
        } else {
            getSnapPhotoEditorView().setFilter(null)
        }
    }

    /**
     * Records an edit as a new history entry made from the current tool, the current URI and the
     * change. Pushing onto undo clears redo, so an edit made after undo drops the redo branch. For
     * example, undo [A, B] with redo [C] becomes undo [A, B, D] with redo empty. The buttons
     * update right away, and Done becomes enabled because D is not yet in pendingStates.
     */
    fun applyEdit(change: EditorStateUpdate) {
        val viewModel = getViewModel()
        val currentTool = viewModel.currentTool
        val currentUri = viewModel.currentUri

        val newState = EditorState(currentTool, currentUri, change)
        val history = viewModel.history
        history.undoStack.add(newState)
        history.redoStack.clear()
        viewModel.viewModelScope.launch {
            viewModel.refreshImageState(newState, false)
        }
        updateButtonStates()
    }

    fun showOriginalImage(show: Boolean) {
        binding.imgOriginal.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The slider and the blur view behind it are always shown or hidden together.
     */
    fun showFilterSlider(show: Boolean) {
        binding.sliderFilter.visibility = if (show) View.VISIBLE else View.GONE
        binding.viewSliderBlur.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Done is enabled only while the newest history entry is not in pendingStates, that is, while
     * there is something not yet saved. Undo and redo are enabled according to the view model's
     * hasPendingChanges check on the undo and redo stacks.
     */
    fun updateButtonStates() {
        val viewModel = getViewModel()
        val hasUnsavedChanges = !viewModel.pendingStates.contains(viewModel.history.latest())
        binding.bottomBar.setButtonDoneEnabled(hasUnsavedChanges)
        // The newest entry of the undo stack is the state on screen; undo needs an earlier one
        // that differs from it.
        val undoStates = viewModel.history.undoStack.toMutableList()
        // toMutableList makes a copy, so dropping the newest entry here leaves the real undo stack
        // untouched.
        undoStates.removeLastOrNull()
        binding.btnUndo.isEnabled = viewModel.hasPendingChanges(undoStates)
        binding.btnRedo.isEnabled = viewModel.hasPendingChanges(viewModel.history.redoStack)
    }

    /**
     * Renders the current tool's result onto the view model's cachedBitmap. Timber.tag sets the
     * tag for the next log call only, so it applies to the debug line that follows. cachedBitmap
     * must already be loaded, because a null value throws here.
     */
    fun captureBitmap(): Bitmap? {
        Timber.tag("LogService")
        Timber.d("EditorActivity - capture() is called")
        val editorView = getSnapPhotoEditorView()
        val currentTool = getViewModel().currentTool
        val bitmap = getViewModel().cachedBitmap!!
        return editorView.captureToolBitmap(currentTool, bitmap)
    }

    /**
     * Returns the file URI of the current tool's result, or null when the tool changed nothing.
     * FILTER returns null for the original filter and ADJUST for a list without effects. CROP
     * always captures, while STICKERS and TEXT capture only when graphics exist. Null leads
     * updateImageUri to the same path as close.
     */
    override suspend fun getCaptureUri(): Uri? {
        val currentTool = getViewModel().currentTool
        when (currentTool) {
            EditorTool.FILTER -> {
                if (getEditorToolMenu().menuFilter.filter.isOriginal()) {
                    return null
                }
            }
            EditorTool.ADJUST -> {
                if (!getEditorToolMenu().menuAdjust.adjust.hasEffects()) {
                    return null
                }
            }
            EditorTool.CROP, EditorTool.STICKERS, EditorTool.TEXT -> {
                val editorView = getSnapPhotoEditorView()
                if (!isCropScreen(currentTool)) {
                    if (!isStickersOrText(currentTool)) {
                        return null
                    }
                    if (!editorView.graphicView.hasGraphics()) {
                        return null
                    }
                }
            }
        }
        // Capturing, saving and building the URI run only after the tool check passes. A null
        // bitmap or a failed save returns null, and a saved path becomes a file URI.
        val bitmap = captureBitmap()
        bitmap ?: return null
        val path = getViewModel().bitmapLoader.saveBitmap(bitmap) ?: return null
        return Uri.fromFile(File(path))
    }

    /** A text was added from the text menu (SwitchingLambda 22): Done, undo and redo are re-evaluated. */
    fun onTextAdded() = updateButtonStates()
}
