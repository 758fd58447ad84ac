/*
 * Drives the sky effect editor. The activity inflates its binding, wires the buttons, sliders and
 * background list to small listener objects, and starts two coroutines that observe the view
 * model's uiState and isProcessing flows. Choosing a new background writes its url to
 * uiState.selectedUrl and pushes it on the view model's undo stack, while tapping the current
 * background toggles the settings panel instead. Reload events and the base class's ready callback
 * start view model work in viewModelScope. Analytics events are logged for launch, effect choice,
 * settings panel open and close, and back.
 */
package ixvelio.app.remove.screen.skywizard

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import extensions.launchInActivityScope
import databinding.SkyWizardActivityBinding
import app.editor2.EditorBaseActivity
import app.editor2.QuotaAwareViewModel
import analytics.AppAnalyticsTracker
import org.koin.androidx.viewmodel.ext.android.viewModel
import uistate.UiEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ai.skin.SliderListener
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.data.PhotoBackground
import toolbarextensions.setupToolbar

class SkyWizardActivity : EditorBaseActivity() {

    /**
     * Inflated on first access with no locking, so it must only be touched from the main thread;
     * onCreate hands its root to setContentView.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { SkyWizardActivityBinding.inflate(layoutInflater) }
    internal val viewModel: SkyWizardViewModel by viewModel()
    internal val backgroundController = SkyBackgroundSelectionController()

    override fun getViewModel(): SkyWizardViewModel = viewModel

    /**
     * Only ReloadEvent is handled, and its three launches run concurrently, so the subscription,
     * background and full refreshes finish in no fixed order.
     */
    override fun onEvent(event: UiEvent?) {
        if (event is ReloadEvent) {
            with(viewModel) {
                viewModelScope.launch { refreshSubscription() }
                viewModelScope.launch { reloadBackgrounds() }
                viewModelScope.launch { refreshAll() }
            }
        }
    }

    override fun onReady() {
        with(viewModel) {
            // Clears the view model's history once the base class reports that the screen is
            // ready.
            viewModelScope.launch { clearHistory() }
        }
    }

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar
    override fun getQuotaViewModel(): QuotaAwareViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setupToolbar()

        binding.actionButton.setOnClickListener(SkyWizardClickListener(this, 3))
        binding.compareButton.setOnTouchListener(SkyWizardTouchListener(this, 1))
        binding.undoButton.setOnClickListener(SkyWizardClickListener(this, 1))
        binding.redoButton.setOnClickListener(SkyWizardClickListener(this, 2))
        // Sets the first enabled state of undo and redo from the view model's stacks before any
        // selection happens.
        updateUndoRedoState()

        backgroundController.callbacks = object : SkyBackgroundSelectionController.Callbacks {
            override fun onBackgroundSelected(photoBackground: PhotoBackground) {
                val url = photoBackground.url
                // Tapping the already applied effect opens or closes its settings
                if (url == viewModel.uiState.value.selectedUrl) {
                    toggleFilterLayout()
                    AppAnalyticsTracker.analytics().logEvent("SKY_EDITOR_CLICK_ACTIVATED_EFFECT", Bundle())
                } else {
                    // A different background becomes the selection: its url goes onto the undo
                    // stack and the redo stack is emptied, because the old redo entries no longer
                    // follow from the new state.
                    with(viewModel) {
                        val selectedUrl = photoBackground.url
                        uiState.update { it.copy(selectedUrl = selectedUrl) }
                        undoStack.push(selectedUrl)
                        redoStack.clear()
                    }
                    // A missing name is logged as an empty effect_name rather than left out of the
                    // bundle.
                    val name = photoBackground.name ?: ""
                    AppAnalyticsTracker.analytics().logEvent("SKY_EDITOR_CLICK_EFFECT", bundleOf("effect_name" to name))
                }
            }
        }
        binding.backgroundRecyclerView.setController(backgroundController)

        binding.primarySlider.apply {
            // The change listeners are told apart by index, 0 for primary and 1 for secondary, and
            // the touch listeners by 2 and 3.
            addOnChangeListener(SkyWizardSliderListener(this@SkyWizardActivity, 0))
            addOnSliderTouchListener(SliderListener(2))
        }
        binding.secondarySlider.apply {
            addOnChangeListener(SkyWizardSliderListener(this@SkyWizardActivity, 1))
            addOnSliderTouchListener(SliderListener(3))
        }

        setupBottomBar(binding.bottomBar, R.string.service_sky_wizard_title)
        binding.filterCompareButton.setOnTouchListener(SkyWizardTouchListener(this, 0))
        binding.filterButton.setOnClickListener(SkyWizardClickListener(this, 0))

        // Starts the two flow observers; each one gets this activity so it can reach viewModel and
        // the binding.
        launchInActivityScope(ObserveEffectsCoroutine(this))
        launchInActivityScope(ObserveSettingsCoroutine(this))

        AppAnalyticsTracker.analytics().logEvent("SKY_EDITOR_LAUNCH", Bundle())
    }

    fun toggleFilterLayout() {
        // The new visibility decides which event is logged, so two calls in a row log an open and
        // a close and return the panel to its starting state.
        binding.filterLayout.isVisible = binding.filterLayout.isVisible.not()
        if (binding.filterLayout.isVisible) AppAnalyticsTracker.analytics().logEvent("SKY_EDITOR_EFFECT_SETTING_LAUNCH", Bundle())
        else AppAnalyticsTracker.analytics().logEvent("SKY_EDITOR_EFFECT_SETTING_CLOSE", Bundle())
    }

    fun updateUndoRedoState() {
        // Each button is enabled exactly when its stack holds an entry; after one selection with
        // no undo, undo is enabled and redo is disabled.
        binding.undoButton.isEnabled = viewModel.undoStack.isEmpty().not()
        binding.redoButton.isEnabled = viewModel.redoStack.isEmpty().not()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppAnalyticsTracker.analytics().logEvent("SKY_EDITOR_CLICK_BACK", Bundle())
    }

    companion object {
        /** Read by the screen's listeners (SkyWizardClickListener and the others). */
        const val stableMarker = 0
    }
}
