/*
 * Runs the photo editor preview: a canvas showing the picked image, a tab bar, a tool menu and
 * sliders, with user choices passed to EditorPreviewViewModel. onCreate wires the listeners and
 * callbacks in turn, loads the image into the canvas, and starts collectors that push the view
 * model's flows back into the menu, canvas and sliders. Sub-screens such as text input, the layer
 * editor, adjust and background removal are opened through result launchers. Their results go to
 * the view model or to EditorResultHandler with a numeric kind. The activity also exposes its
 * binding, view model, launchers and filter state to helper classes that do part of the screen's
 * work.
 */
package ixvelio.app.remove.screen.preview

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import bl.PreviewHelper
import coil.imageLoader
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bumptech.glide.c_2
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import json.types.RemoveService
import ui.binding.EditorBinding
import app.popup.LimitedDialog
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.Prefs
import si.ServiceIntents
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.preview.addtext.EditorTextInputActivity
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle
import ixvelio.app.remove.screen.preview.customview.EditorCanvasView
import ixvelio.app.remove.screen.preview.customview.EditorMenuView
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import app.editor.compose.launchInActivityScope
import to.applyNavigationBarPadding
import to.applyStatusBarPadding
import to.collectIn
import vo.isPresent
import vo.isTrue
import app.editorpreview.EditorPreviewViewModel
import app.editorpreview.EditorSuggestionMessages
import app.editorpreview.EditorTab
import widget.LoadingDialog
import app.editorpreview.ScanNotStarted
import app.editor2.BaseActivity
import app.remove.listeners.LazyViewStubInflater
import app.editorpreview.EditorPreviewHost
import app.editorpreview.EditorStateCollector
import app.editorpreview.ObserveOverlayState
import app.editorpreview.filter
import app.editorpreview.intensity
import app.editorpreview.lutFilter
import app.editorpreview.observeEditorFlow
import app.editorpreview.observeEditorState
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.photoeditor.stickers.StickerSelection
import ixvelio.app.remove.screen.preview.customview.EditorMenuStickerListener
import kotlinx.coroutines.flow.collectLatest
import app.editorpreview.EditorResultHandler
import app.editorpreview.PreviewActionLambda
import app.editorpreview.EditorPreviewCallbacks
import app.user.isPremiumUser
import config.saveAdMode
import rewards.showRewardedSheet
import app.editorpreview.SuggestionMessage
import app.editorpreview.backgroundRemove
import app.editorpreview.template
import app.editorpreview.textScanState
import app.editorpreview.wireScanState
import androidx.core.graphics.drawable.toBitmap
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import ixvelio.app.remove.screen.picker.ImagePickerRouter
import app.remove.listeners.SlideTransition

class EditorPreviewActivity : BaseActivity() {
    /**
     * Assigned in onCreate; suggestionMessage checks isInitialized so it can be read before that.
     */
    lateinit var lazyInflater: LazyViewStubInflater
    /**
     * Inflated on first access, which is the start of onCreate, before setContentView. NONE means
     * no locking, so it must only be touched on the main thread.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { EditorBinding.inflate(layoutInflater) }
    internal val viewModel: EditorPreviewViewModel by viewModel()

    /**
     * A successful layer edit closes the preview as well; any other result leaves it open.
     */
    val layerEditorLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    private val loadingDialog by lazy { LoadingDialog(this) }

    private val toolPickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.handleToolResult(result.data)
        }
    }

    /**
     * The view model only takes RESULT_OK, but EditorResultHandler kind 1 receives every result,
     * including a cancel.
     */
    @JvmField val adjustLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.handleAdjustResult(result.data)
        }
        // The premium screen opened from the tier popup: bought, the canvas is saved.
        EditorResultHandler(this, 1).onActivityResult(result)
    }

    private val textInputLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.handleTextResult(result.data)
        }
    }

    private val stickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.handleStickerResult(result.data)
        }
    }

    /**
     * Set to false only in updateSliders(true) and never set back to true here. After a background
     * removal, the filter slider's visibility listener therefore stops recomputing the sliders.
     */
    private var sliderVisible = true
    private var canShowHint = true

    val previewHelper by lazy { PreviewHelper() }

    /**
     * The extra keys "text_value", "text_style" and "tab_position" are what the text input screen
     * receives; its result goes to handleTextResult.
     */
    fun openTextInput(text: String, style: EditorTextStyle, tabPosition: Int) {
        val intent = Intent(this, EditorTextInputActivity::class.java).apply {
            putExtra("text_value", text)
            putExtra("text_style", style)
            putExtra("tab_position", tabPosition)
        }
        textInputLauncher.launch(intent)
    }

    /**
     * A pro template for a non-premium user opens the paywall and returns before the template is
     * applied. Otherwise the template is applied, and the layer editor opens either at once or
     * after removeBackground finishes when there is no cut-out yet.
     */
    fun applyTemplate(template: Template) {
        if (template.requiredPro.isTrue() && !Prefs.isPremium()) {
            startActivity(ServiceIntents.paywallIntent(this, "select_template"))
            return
        }
        viewModel.applyTemplate(template)
        if (viewModel.uiState.value.removedImageData == null) {
            lifecycleScope.launch {
                viewModel.removeBackground()
                openLayerEditor()
            }
        } else {
            openLayerEditor()
        }
    }

    fun openLayerEditor() {
        // Either a missing template or missing removed image data ends this call with nothing
        // opened.
        val template = viewModel.uiState.value.template ?: return
        val removedImageData = viewModel.uiState.value.removedImageData ?: return
        val updatedTemplate = template.copy(
                removedImageData = c_2.P(removedImageData, template)
        )
        val intent = LayerEditorActivity.newIntent(this, updatedTemplate, false, false)
        layerEditorLauncher.launch(intent)
    }

    /**
     * The selected service is stored first in every branch. Text and wire only start a scan while
     * their state is ScanNotStarted, so repeated taps don't rescan. The scans run in
     * viewModelScope, so they are not cancelled with this activity's lifecycle.
     */
    fun runService(service: String) {
        viewModel.setSelectedService(service)
        if (service == "remove_text") {
            val bundle = Bundle()
            Firebase.analytics.logEvent("REMOVE_OBJECT_AUTOAI_TEXT_LAUNCH", bundle)
            if (viewModel.counterState.value.textScanState == ScanNotStarted) {
                viewModel.viewModelScope.launch {
                    viewModel.scanForText()
                }
            }
        } else if (service == "remove_wire") {
            val bundle = Bundle()
            Firebase.analytics.logEvent("REMOVE_OBJECT_AUTOAI_WIRE_LAUNCH", bundle)
            if (viewModel.counterState.value.wireScanState == ScanNotStarted) {
                // Before the first wire scan is confirmed, wireResult is absent and the
                // confirmation popup is shown instead; confirming it sets the flag and starts the
                // scan.
                if (!viewModel.wireResult.isPresent()) {
                    // The state is returned unchanged; the update only serves to show the popup.
                    viewModel.counterState.update { state ->
                        state.also { showRemoveWirePop() }
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.scanForWires()
                    }
                }
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.applyService(service)
            }
        }
    }

    /**
     * Example: "filters" maps to EditorTab.FILTERS, and its index in entries selects that tab and
     * returns without running a service. An id with no tab selects the first tab, runs the service
     * and scrolls the tool list to it. A null service does nothing, and a limited one only shows
     * LimitedDialog.
     */
    fun onMenuItemSelected(service: RemoveService?) {
        service ?: return
        val serviceId = service.id
        if (viewModel.isServiceLimited(serviceId)) {
            LimitedDialog.show(supportFragmentManager, "editor_preview")
            return
        }

        // The state is kept as it is; inside the update, only the pending result is cleared.
        viewModel.uiState.update {
            it.also { viewModel.pendingResult.value = null }
        }
        val tab = when (serviceId) {
            "adjust" -> EditorTab.ADJUST
            "add_text" -> EditorTab.TEXT
            "filters" -> EditorTab.FILTERS
            "stickers" -> EditorTab.STICKERS
            else -> null
        }
        // Tab positions follow EditorTab.entries order, because the tab titles are built from
        // entries in onCreate, so this index is the tab's position.
        val tabIndex = tab?.let { EditorTab.entries.indexOf(tab) }
        if (tabIndex != null) {
            lifecycleScope.launch {
                binding.editorTabs.selectTab(binding.editorTabs.getTabAt(tabIndex))
            }
            return
        }

        binding.editorTabs.selectTab(
                binding.editorTabs.getTabAt(0)
        )
        runService(serviceId)
        // Scroll the tool menu to the selected service
        val menuView = binding.menuView
        // An id that isn't in the menu's services gives -1, and the list doesn't scroll.
        val position = menuView.controller.services.indexOfFirst { it.id == serviceId }
        if (position != -1) {
            (menuView.allToolsList as EpoxyRecyclerView).smoothScrollToPosition(position)
        }
    }

    /**
     * With isRemoveBg true and the filters tab shown, the filter slider and the blur slider are
     * both visible; on any other tab both are hidden. With false, both are hidden on every tab.
     * The watermark is hidden during background removal and otherwise follows showWatermark.
     */
    fun updateSliders(isRemoveBg: Boolean) {
        if (isRemoveBg) sliderVisible = false
        // Reads the selected position as an EditorTab index, relying on the tab order set from
        // entries.
        val currentTab = EditorTab.entries[binding.editorTabs.selectedTabPosition]
        val isFilter = currentTab == EditorTab.FILTERS
        binding.sliderFilter.isGone = !isRemoveBg || !isFilter
        binding.viewSliderBlur.isVisible = isRemoveBg && isFilter
        if (isRemoveBg) {
            findViewById<View>(R.id.watermark_container)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.watermark_container)?.visibility =
                    if (viewModel.showWatermark.value) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val topAppBar = binding.topAppBar
        val editorTabs = binding.editorTabs
        // Insets padding is applied to the bar and tabs before the root is set as content.
        topAppBar.applyStatusBarPadding()
        editorTabs.applyNavigationBarPadding()
        setContentView(binding.root)
        binding.topAppBar.setOnClicksListener(
                object : EditorTopAppBar.OnClicksListener {
                    override fun onBackClick() {
                        finish()
                    }

                    override fun onSaveClick() {
                        save()
                    }
                })
        // Back, undo and redo go through the bar's shared handlers (the preview's kind, 4).
        binding.topAppBar.actionListener = ixvelio.app.remove.screen.aiart.TopAppBarActionHandler(this, 4)
        binding.menuView.setSelectedTab(EditorTab.TOOLS)
        val menuView = binding.menuView
        // Both callback objects extend EditorPreviewHost bound to this activity and forward menu
        // events to this activity's methods.
        menuView.setCallbacks(
                object : EditorPreviewHost(this), EditorMenuView.Callbacks {
                    override fun onServiceSelected(service: RemoveService?) {
                        onMenuItemSelected(service)
                    }

                    override fun onTemplateClick(template: Template) = applyTemplate(template)

                    // A LUT keeps the current intensity (a percentage); a first one starts at 100.
                    override fun onFilterClick(item: LUTItem?) =
                            viewModel.applyFilter(item, viewModel.editorState.value.filter?.intensity ?: 100f)

                    override fun onStickerClick(sticker: StickerSelection) =
                            EditorMenuStickerListener(binding.menuView).onStickerSelected(sticker)
                })
        menuView.setTextMenuCallbacks(
                object : EditorPreviewHost(this), EditorMenuView.TextMenuCallbacks {
                    override fun onTextSelected(text: String, style: EditorTextStyle) {
                        openTextInput(text, style, 0)
                    }
                })
        // Each adjustment change from the adjust menu goes straight to the view model.
        binding.menuView.menuAdjust.setAdjustListener { adjust ->
            viewModel.updateAdjust(adjust)
        }
        val tabs = EditorTab.entries
        val tabsView = binding.editorTabs
        // Titles are set in EditorTab.entries order, which is what ties a tab position to an
        // EditorTab everywhere else here.
        tabsView.setTabs(tabs.map { getString(it.titleRes) })
        binding.editorTabs.setOnTabSelectedCallback { position ->
            val selectedTab = tabs[position]
            binding.menuView.setSelectedTab(selectedTab)
            // Any tab switch recomputes the sliders as if no background removal were active.
            updateSliders(false)
            // The templates tab loads the template categories unless they are loaded already.
            if (selectedTab == EditorTab.TEMPLATES) viewModel.loadStickersIfNeeded()
        }

        // Launching with service "filters" opens directly on the filters tab.
        val service = intent.getStringExtra("service")
        if (service != null && service == "filters") {
            val filtersTab = binding.editorTabs.getTabAt(tabs.indexOf(EditorTab.FILTERS))
            binding.editorTabs.selectTab(filtersTab)
        }
        // Coil loads the image at the view model's uri and hands the canvas a bitmap of the
        // drawable.
        imageLoader.enqueue(
                ImageRequest.Builder(this)
                        .data(viewModel.imageUri())
                        .target { drawable -> binding.canvasView.setImage(drawable.toBitmap()) }
                        .build()
        )

        lifecycleScope.launch {
            viewModel.loadPreview()
        }
        // While a finger is down the canvas is invisible; lifting or cancelling shows it again.
        // Returning true consumes every touch on this view.
        binding.touchView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding.canvasView.visibility = View.INVISIBLE
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.canvasView.visibility = View.VISIBLE
            }
            true
        }
        binding.actionButton.setOnClickListener {
            viewModel.hideTooltip()
        }
        // The remove button erases what the text or wire scan found.
        binding.removeButton.setOnClickListener { viewModel.removeDetected() }

        // The inflater's callback clears canShowHint.
        lazyInflater = LazyViewStubInflater(
                binding.suggestionMessageViewStub,
                EditorSuggestionMessages,
                SlideTransition.TOP,
                true, { canShowHint = false }, lifecycleScope, true
        )
        // Every slider value change sets the filter intensity in the view model.
        binding.sliderFilter.addOnChangeListener { _, value, _ ->
            viewModel.setFilterIntensity(value)
        }
        // Reacts only while sliderVisible is still true; after a background removal this listener
        // does nothing.
        binding.sliderFilter.doOnVisibilityChanged { _ ->
            if (sliderVisible) {
                updateSliders(false)
            }
        }
        binding.canvasView.setGraphicListener(
                object : PreviewGraphicListener {
                    override fun onGraphicSelected(id: String) {
                        viewModel.selectOverlay(id)
                    }
                })
        // Each watermark change recomputes the sliders with isRemoveBg false.
        launchInActivityScope {
            viewModel.showWatermark.collect { updateSliders(false) }
        }
        launchInActivityScope {
            // Only true values act; a false value leaves the sliders as they are.
            viewModel.isRemoveBackground.collect { isRemoveBg ->
                if (isRemoveBg) updateSliders(true)
            }
        }
        launchInActivityScope {
            viewModel.counterState.collect { state -> binding.menuView.setScanState(state) }
        }
        launchInActivityScope {
            viewModel.services.collect { services -> binding.menuView.setServices(services) }
        }
        launchInActivityScope {
            viewModel.templates.collect { templates -> binding.menuView.setTemplates(templates) }
        }
        // Any view model event switches the menu back to the tools tab while the activity is at
        // least created.
        viewModel.events.collectIn(this, Lifecycle.State.CREATED) {
            binding.menuView.setSelectedTab(EditorTab.TOOLS)
        }
        launchInActivityScope {
            viewModel.overlays.collect { overlays -> binding.canvasView.setOverlays(overlays) }
        }
        launchInActivityScope {
            viewModel.filters.collect { filters -> binding.menuView.setFilters(filters) }
        }
        launchInActivityScope {
            viewModel.stickers.collect { stickers -> binding.menuView.setStickers(stickers) }
        }
        launchInActivityScope {
            viewModel.textItems.collect { items -> binding.menuView.setTextItems(items) }
        }
        launchInActivityScope {
            viewModel.resultImage.collect { uri -> binding.canvasView.setImage(uri) }
        }
        // The editor state drives the canvas, the menus and the LUT/adjust filters; the top bar, the
        // text/wire scan and the top message follow their own states.
        launchInActivityScope { EditorStateCollector(this@EditorPreviewActivity)(this) }
        // collectLatest cancels an unfinished lutFilter run when a newer editor state arrives.
        launchInActivityScope { viewModel.editorState.collectLatest { lutFilter(this@EditorPreviewActivity) } }
        launchInActivityScope { ObserveOverlayState(this@EditorPreviewActivity).run() }
        // The adjust tab lists the view model's adjustments.
        launchInActivityScope { app.editorpreview.MenuAdjustCollector(this@EditorPreviewActivity)(this) }
        // A tool run from the menu prepares the photo; the picker's router opens the tool's screen on it.
        launchInActivityScope { app.editorpreview.PreviewCollectJob(this@EditorPreviewActivity).run() }
        launchInActivityScope { observeEditorState() }
        launchInActivityScope { observeEditorFlow() }
        // A finished save shows its result popup (EditorPreviewUpdater's default kind).
        launchInActivityScope { viewModel.saveUiState.collect(app.editorpreview.EditorPreviewUpdater(this@EditorPreviewActivity, 0)) }
        launchInActivityScope {
            // A template without a removed background sends the image to the background removal.
            viewModel.removeBackgroundRequest.collect { backgroundRemove(this@EditorPreviewActivity) }
        }
        // The tool picked before the photo (the state's preselected service) runs as if chosen here.
        if (savedInstanceState == null) viewModel.editorState.value.initialService?.let { onMenuItemSelected(it) }
        // Logged on every onCreate, including recreations.
        val bundle = Bundle()
        Firebase.analytics.logEvent("PREVIEW_LAUNCH", bundle)
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, for example after a launched
        // sub-screen closes.
        viewModel.refreshState()
    }

    // The members the screen's helpers (collectors, listeners, result handlers) use.

    override fun getViewModel(): EditorPreviewViewModel = viewModel

    fun getBinding(): EditorBinding = binding

    /** The template list's result: the chosen template is applied. */
    @JvmField
    val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        EditorResultHandler(this, 2).onActivityResult(it)
    }

    /** The background removal's result: its cut-out goes into the state and the layer editor opens. */
    val removeBackgroundLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        EditorResultHandler(this, 4).onActivityResult(it)
    }

    /** Routes what the picker hands on to the screen of the chosen service. */
    val pickerDelegate = lazy(LazyThreadSafetyMode.NONE) { PreviewActionLambda(this, 0)() as ImagePickerRouter }

    /** The suggestion message, once its inflater exists. */
    val suggestionMessage: SuggestionMessage?
        get() = if (::lazyInflater.isInitialized) SuggestionMessage(lazyInflater) else null

    /** Whether the filters tab is the one shown. */
    val isFilterMenuShown: Boolean
        get() = EditorTab.entries.getOrNull(binding.editorTabs.selectedTabPosition) == EditorTab.FILTERS

    /** The LUT filter of the preview (see lutFilter). */
    val lookupFilter = GPUImageLookupFilter()

    /**
     * Delegates to dismissLoading.
     */
    fun hideLoading() = dismissLoading()

    /** Save: premium users (and SAVE_AD_MODE 0) save the image with its stickers and texts at once; free users pick a tier first. */
    fun save() {
        if (isPremiumUser() || saveAdMode() == 0) PreviewActionLambda(this, 4)()
        else showRewardedSheet(supportFragmentManager, "editor_preview", EditorPreviewCallbacks(this))
    }

    fun setFilterSliderVisible(visible: Boolean) {
        binding.sliderFilter.isVisible = visible
    }

    /** Asks before the first wire scan; confirming starts it. */
    fun showRemoveWirePop() {
        // Cancel does nothing. OK sets wireResult so later wire runs skip this popup, then starts
        // the scan.
        showConfirmDialog(
            getString(R.string.editor_preview_wire_title), getString(R.string.editor_preview_wire_message),
            getString(android.R.string.cancel), getString(android.R.string.ok), {}, {
                viewModel.wireResult = true
                viewModel.viewModelScope.launch { viewModel.scanForWires() }
            }
        )
    }

    companion object {
        /** The value the Java callers read before each result (no flag). */
        @JvmField
        val defaultFlag = 0

        /**
         * Lets Java callers call openTextInput statically on a given activity.
         */
        @JvmStatic
        fun openTextInput(activity: EditorPreviewActivity, text: String, style: EditorTextStyle, tabPosition: Int) =
            activity.openTextInput(text, style, tabPosition)
    }
}
