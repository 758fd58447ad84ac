package ixvelio.app.remove.screen.editor

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.callbacks.ModelInitializer
import app.editor2.EditorBaseActivity
import app.editor2.QuotaAwareViewModel
import app.remove.listeners.BellaZoViewModel
import app.remove.listeners.LazyViewStubInflater
import app.remove.listeners.SlideTransition
import app.removeobject.EditorToolbarHandler
import app.removeobject.MaskSelectHandler
import app.removeobject.PopupActionHandler
import app.removeobject.RemoveObjectClickListener
import app.removeobject.RemoveObjectViewModel
import app.removeobject.TutorialInflateListener
import app.removeobject.UiState
import app.removeobject.ViewBindingLambda
import app.removeobject.collectWhenCreated
import app.removeobject.export
import dispatch.CallbackDispatcher
import ext.Extensions
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.aiart.TopAppBarActionHandler
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.PrefsHelper
import storage.PreferenceStore
import ui.binding.ActivityRemoveObjectBinding
import ui.binding.BackgroundGenerationConfirmBinding
import ui.binding.IxveLioPadBinding
import ui.binding.SkinControlsBinding

/**
 * The remove-object editor (the router's remove_object). The scan's objects are picked on the
 * photo or in the auto tool's list (Auto), or the area is marked by hand with the brush or the
 * lasso (Manual); Remove erases it, undo and redo step through the results, Done saves.
 */
class RemoveObjectActivity : EditorBaseActivity() {
    @JvmField val logTag = "RemoveObjectActivity"

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRemoveObjectBinding.inflate(layoutInflater) }

    private val removeObjectViewModel: RemoveObjectViewModel by viewModel()

    /** The view model, for the screen's handlers (the base activity keeps a field of this name). */
    @Suppress("INAPPLICABLE_JVM_NAME")
    val viewModel: RemoveObjectViewModel
        @JvmName("removeObjectViewModel") get() = removeObjectViewModel

    val topAppBar: EditorTopAppBar get() = binding.root.findViewById(R.id.top_app_bar)!!

    /** The tutorial overlay, once its stub is inflated. */
    @JvmField var tutorialBinding: SkinControlsBinding? = null

    /** The "suggestion found" message over the photo. */
    @JvmField var viewStubInflater: LazyViewStubInflater? = null

    /** The scan tip card over the photo. */
    var scanTip: LazyViewStubInflater? = null

    private var suggestionsShown = false
    private var syncedSelection: Set<String> = emptySet()

    override fun getViewModel(): RemoveObjectViewModel = removeObjectViewModel

    override fun getQuotaViewModel(): QuotaAwareViewModel = removeObjectViewModel

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar

    /** The pad's own views; its drawing layer is the eraser whose strokes the toolbar undoes first. */
    fun getEditorBinding(): IxveLioPadBinding = binding.padView.binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupBottomBar(binding.bottomBar, R.string.service_remove_objects_title)
        // Back, undo, redo and the revert long press run through the bar's shared listeners (type 3).
        topAppBar.actionListener = TopAppBarActionHandler(this, 3)
        topAppBar.setOnClicksListener(object : EditorTopAppBar.OnClicksListener {
            override fun onBackClick() {}

            override fun onSaveClick() = onReady()
        })

        val drawingView = binding.padView.binding.drawingView
        drawingView.onObjectTapped = { id, selected -> MaskSelectHandler(1, this)(id, selected) }
        drawingView.onMaskChanged = {
            updateRemoveButton()
            refreshHistoryButtons()
        }
        binding.autoAiToolView.onObjectClick = { id, selected -> MaskSelectHandler(3, this)(id, selected) }
        binding.autoAiToolView.onSelectAll = { ids, selected -> MaskSelectHandler(2, this)(ids, selected) }

        val tools = binding.toolView
        tools.toolModeListener = CallbackDispatcher(tools, 0)
        tools.onModeChangedListener = { mode: Int ->
            binding.padView.brushConfig.lasso = mode == 1
            EditorToolbarHandler(1, this)(mode)
        }
        tools.onBrushTypeChanged = EditorToolbarHandler(0, this)
        tools.onBrushSizeChanged = MaskSelectHandler(0, this)
        tools.onSuperEraseClick = { on: Boolean ->
            if (on) EditorToolbarHandler(3, this)(true)
            else removeObjectViewModel.uiState5.update { it.copy(superErase = false) }
        }
        binding.modeSelector.onModeSelected = { mode -> removeObjectViewModel.uiState5.update { it.copy(mode = mode) } }
        binding.btnRemove.setOnClickListener(RemoveObjectClickListener(this, 0))

        viewStubInflater = LazyViewStubInflater(
            binding.suggestionStub,
            ModelInitializer { view ->
                view.setOnClickListener(RemoveObjectClickListener(this, 1))
                ViewBindingLambda.foundBinder(view)
            },
            SlideTransition.TOP, true, BellaZoViewModel.defaultOnRequestDismissed, lifecycleScope, true, 2000L
        )
        scanTip = LazyViewStubInflater(
            binding.scanTipStub,
            ModelInitializer { view ->
                (ViewBindingLambda.cardBinder(view) as BackgroundGenerationConfirmBinding).also {
                    it.close.setOnClickListener { PopupActionHandler(5, this)() }
                }
            },
            SlideTransition.TOP, true, BellaZoViewModel.defaultOnRequestDismissed, null, false, 0L
        )

        val preferences = PreferenceStore.getDefault()
        if (!PrefsHelper.getBoolean(preferences, "SHOWN_AI_TUTORIAL", false) || !PrefsHelper.getBoolean(preferences, "show_brush", false)) {
            binding.tutorialStub.setOnInflateListener(TutorialInflateListener(this, null))
            binding.tutorialStub.inflate()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!removeObjectViewModel.undoHistory.hasEdits()) {
                    finish()
                    return
                }
                showConfirmDialog(
                    getString(R.string.popup_back_title), getString(R.string.popup_back_body),
                    getString(R.string.common_cancel), getString(R.string.common_ok),
                    PopupActionHandler(4, this@RemoveObjectActivity), PopupActionHandler(3, this@RemoveObjectActivity)
                )
            }
        })
        lifecycleScope.launch { collectWhenCreated(this@RemoveObjectActivity) }
    }

    /** Done: the result is saved, and shown once ExportDone arrives. */
    override fun onReady() {
        showLoading("")
        removeObjectViewModel.export()
    }

    fun getSessionId(): String = removeObjectViewModel.getSessionId()

    fun showLoadingDialog(title: String) = showLoading(title)

    fun hideLoadingDialog() = dismissLoading()

    fun showLoadingMessages(messages: List<String>) = showLoadingTitles(messages)

    fun hideLoadingMessages() = dismissLoading()

    fun showSomethingWrongPopup() = showApiError()

    fun showNoInternetPopup() = showInternetError()

    fun onExportDone(uri: Uri, service: String) {
        dismissLoading()
        openResult(uri, service)
    }

    /** Gives the pad the photo's shape, so the photo fills it and the marks line up with it. */
    fun fitToImage(view: View, bitmap: Bitmap) {
        val params = view.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.dimensionRatio = "${bitmap.width}:${bitmap.height}"
            view.layoutParams = params
        } else {
            view.layoutParams = params ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /** After an edit, undo or redo: the erased objects leave the pad and the list. */
    fun refreshEditorState() {
        refreshHistoryButtons()
        binding.autoAiToolView.refreshState()
        updateSelectedObjects()
    }

    /** Undo and redo cover the hand-drawn strokes and the removals. */
    fun refreshHistoryButtons() {
        val strokes = binding.padView.binding.drawingView.bitmapHistory
        val state = removeObjectViewModel.uiState5.value
        topAppBar.setUndoButtonEnabled(state.canUndo || strokes.undoStack.isNotEmpty())
        topAppBar.setRedoButtonEnabled(state.canRedo || strokes.redoStack.isNotEmpty())
    }

    /**
     * The picked objects are the same on the pad and in the list: whichever of the two changed
     * since the last call is copied to the other.
     */
    fun updateSelectedObjects() {
        val pad = binding.padView.binding.drawingView.selectedIds
        val list = binding.autoAiToolView.adapter.selectedIds
        val selection = if (pad.toSet() != syncedSelection) pad.toSet() else list.toSet()
        syncedSelection = selection
        pad.retainAll(selection)
        pad.addAll(selection)
        binding.autoAiToolView.selectObjects(list.filter { it !in selection }, false)
        binding.autoAiToolView.selectObjects(selection.toList(), true)
        binding.padView.binding.drawingView.invalidate()
        updateRemoveButton()
    }

    /** Remove is on while objects are picked or an area is marked, and no removal is running. */
    fun updateRemoveButton() {
        val pad = binding.padView
        val marked = pad.binding.drawingView.selectedIds.isNotEmpty() || pad.binding.drawingView.brushMask() != null
        binding.btnRemove.isEnabled = marked && !removeObjectViewModel.uiState5.value.isLoading
    }

    /** The scan's suggestions are picked for the user once, with a message that they were found. */
    fun showSuggestions(state: UiState) {
        if (!state.showSuggestions || state.suggestions.isEmpty() || suggestionsShown) return
        suggestionsShown = true
        binding.padView.selectMasks(state.suggestions.map { it.requiredMaskId }, true)
        updateSelectedObjects()
        viewStubInflater?.setVisible(true)
    }

    fun showAutoAiTutorial() = showTutorialStep(autoAi = true)

    fun showBrushTutorial() = showTutorialStep(autoAi = false)

    private fun showTutorialStep(autoAi: Boolean) {
        val tutorial = tutorialBinding ?: return
        tutorial.root.visibility = View.VISIBLE
        tutorial.groupTutorialAutoAI?.visibility = if (autoAi) View.VISIBLE else View.GONE
        tutorial.tutorialDetectAI?.visibility = if (autoAi) View.VISIBLE else View.GONE
        tutorial.groupTutorialBrush?.visibility = if (autoAi) View.GONE else View.VISIBLE
        tutorial.tutorialBrush?.visibility = if (autoAi) View.GONE else View.VISIBLE
        tutorial.tvGuideline?.setText(if (autoAi) R.string.tutorial_remove_object_auto else R.string.tutorial_remove_object_brush)
    }

    fun hideTutorial() {
        tutorialBinding?.root?.visibility = View.GONE
        Extensions.setStatusBarColor(this, android.R.color.transparent, true)
    }
}
