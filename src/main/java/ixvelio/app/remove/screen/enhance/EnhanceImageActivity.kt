/*
 * Runs the enhance screen, where the user chooses among up to three enhancement results and
 * between the whole photo and each detected face. onCreate wires the views and starts two
 * collectors: uiState goes to handleState, which redraws the image, the result buttons and the
 * face strip, and viewEffect goes to onEvent, which hands save results back to the view model. The
 * view model is created lazily and gets the launch intent on first use. Result buttons and the
 * tutorial both pick a model by index 0 to 2, and onReady opens the saved file once its path is
 * known.
 */
package ixvelio.app.remove.screen.enhance

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.EnhanceTutorialBinding
import ui.binding.ContentEnhanceBinding
import uistate.UiEvent
import uistate.ErrorType
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ms.EnhanceImageViewModel
import ms.EnhanceUiState
import ms.EnhanceListener
import ms.SaveImageEvent
import analytics.AppAnalyticsTracker
import dispatch.CallbackDispatcher
import intents.PremiumIntents
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.FlowCollectorLauncher
import ru.PrefsHelper
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import tg.AppPrefs
import toolbarextensions.setupToolbar
import to.setStatusBarColor
import app.editor2.EditorBaseActivity
import app.editor2.QuotaAwareViewModel
import app.editor2.showConfirmDialogDefaults
import app.remove.listeners.BottomBarListener
import java.io.File

class EnhanceImageActivity : EditorBaseActivity(), EnhanceListener,
    BottomBarListener {

    /**
     * Assigned in onCreate before uiState collection starts, so handleState can always use it.
     */
    private lateinit var faceController: FacesController
    private var resultViews: List<TextView> = listOf()
    /**
     * Stays null until onCreate inflates it, and the tutorial methods do nothing while it is null.
     */
    var tutorialBinding: EnhanceTutorialBinding? = null

    /**
     * Built on first access. FacesController reaches this binding by casting its listener to this
     * activity.
     */
    val binding: ContentEnhanceBinding by lazy(LazyThreadSafetyMode.NONE) {
        ContentEnhanceBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity starts. The premium screen's result is handed to CallbackDispatcher.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CallbackDispatcher(this, 21).onActivityResult(it) }

    /**
     * Records in preferences that the tutorial was shown, then switches the overlay from its intro
     * step to the model step. Each model option selects its index and closes the overlay, and a
     * tap anywhere else closes it too.
     */
    fun showTutorial() {
        PrefsHelper.putBoolean(AppPrefs.getPreferences(), "SHOWN_ENHANCE_MODELS_TUTORIAL", true)
        val data = Bundle()
        AppAnalyticsTracker.analytics().logEvent(
            "TUTORIAL_VIEW_SELECT_MODEL_LAUNCH",
            data
        )
        tutorialBinding?.run {
            root.visibility = View.VISIBLE
            // The shown number is the index plus one, so "1" selects model 0.
            tvModel1.text = getString(R.string.editor_enhance_option_title, 1)
            tvModel2.text = getString(R.string.editor_enhance_option_title, 2)
            tvModel3.text = getString(R.string.editor_enhance_option_title, 3)
            tvModel1.setOnClickListener {
                enhanceViewModel.updateSelectedModel(0)
                hideTutorial()
            }

            tvModel2.setOnClickListener {
                enhanceViewModel.updateSelectedModel(1)
                hideTutorial()
            }

            tvModel3.setOnClickListener {
                enhanceViewModel.updateSelectedModel(2)
                hideTutorial()
            }

            groupModels.visibility = View.VISIBLE
            groupIntro.visibility = View.GONE

            // Moves the button above line2 and pins it to the start, because the model step
            // changes the layout.
            btnNext.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = R.id.line2
                startToStart = R.id.line2
                marginStart = resources.getDimensionPixelSize(R.dimen.margin_2)
                horizontalBias = 0.0f
            }
            tvDescription.setText(R.string.tutorial_enhance_button_select_model)
            btnNext.setText(R.string.common_finish)
            btnNext.setOnClickListener {
                hideTutorial()
            }
            root.setOnClickListener {
                hideTutorial()
            }
        }
    }

    /**
     * Hides the overlay and sets the status bar back to transparent.
     */
    fun hideTutorial() {
        tutorialBinding?.root?.visibility = View.GONE
        this.setStatusBarColor(android.R.color.transparent, true)
    }

    override fun onBackPressed() {
        val data = Bundle()
        AppAnalyticsTracker.analytics().logEvent(
            "EDITOR_ENHANCE_CLICK_BACK",
            data
        )
        // With unsaved changes, only the dialog's positive button leaves, by calling finish; the
        // negative button keeps the user here.
        if (enhanceViewModel.isModified) {
            showConfirmDialogDefaults(
                message = getString(R.string.popup_back_body),
                positiveListener = {
                    finish()
                },
                negativeListener = {}
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * init(intent) runs once, on first access. In onCreate that is when the uiState collector is
     * built.
     */
    private val enhanceViewModel: EnhanceImageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<EnhanceImageViewModel>().apply {
            init(intent)
        }
    }

    override fun onEvent(event: UiEvent) {
        // SaveImageEvent is the only event handled; every other event is ignored.
        when (event) {
            is SaveImageEvent -> enhanceViewModel.handleResult(event.result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The model tutorial lies hidden over the screen until the info button shows it.
        tutorialBinding = EnhanceTutorialBinding.inflate(layoutInflater, binding.root)

        faceController = FacesController(context = this)
        faceController.listener = this
        binding.rvFaces.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFaces.setController(faceController)
        // These buttons can be tapped only when handleState has enabled them.
        binding.layoutResult1.setOnClickListener {
            enhanceViewModel.updateSelectedModel(0)
        }
        binding.layoutResult2.setOnClickListener {
            enhanceViewModel.updateSelectedModel(1)
        }
        binding.layoutResult3.setOnClickListener {
            enhanceViewModel.updateSelectedModel(2)
        }

        // Labels the buttons 1, 2 and 3 from their 0-based index.
        resultViews = listOf(binding.tvResult1, binding.tvResult2, binding.tvResult3)
        resultViews.forEachIndexed { index, textView ->
            textView.text = getString(R.string.editor_enhance_option_title, index + 1)
        }

        binding.btnInfo.setOnClickListener {
            showTutorial()
        }

        // The retry button is shown only after network or API errors and is hidden while loading.
        binding.btnRetry.setOnClickListener {
            enhanceViewModel.processImageWithGuestModel()
        }
        binding.actionButton.setOnClickListener {
            resultLauncher.launch(PremiumIntents.createIntent(this, "image_enhance_more_face_detected"))
        }

        binding.vImage.setListener(this)
        setupBottomBar(binding.bottomBar, R.string.service_enhance_title)

        binding.vHeader.setupToolbar()

        // Collects uiState into handleState, while view effects are collected in lifecycleScope.
        FlowCollectorLauncher(this, enhanceViewModel.uiState.onEach { handleState(it) }) {}
        lifecycleScope.launch {
            handleViewEffect()
        }
        val data = Bundle()
        AppAnalyticsTracker.analytics().logEvent(
            "EDITOR_ENHANCE_LAUNCH",
            data
        )

        // Reads the open count, adds one and writes it back under the same key.
        val openEnhanceImageCount = PrefsHelper.getInt(AppPrefs.getPreferences(), "OPEN_ENHANCE_IMAGE_COUNT") + 1
        PrefsHelper.putInt(AppPrefs.getPreferences(), openEnhanceImageCount, "OPEN_ENHANCE_IMAGE_COUNT")
        enhanceViewModel.onStart()
    }

    /** Shows the photo or face, the models' buttons, the faces and the busy or failed state. */
    fun handleState(state: EnhanceUiState) {
        binding.vImage.setImages(state.shownOriginal, state.shownResult)
        // With two results, buttons 0 and 1 are enabled and button 2 is disabled. Only the button
        // equal to selectedModel is marked selected.
        listOf(binding.layoutResult1, binding.layoutResult2, binding.layoutResult3).forEachIndexed { index, view ->
            view.isEnabled = index < state.results.size
            view.isSelected = index == state.selectedModel
        }
        // Assigned only on change, because the setter makes a new imageId and would otherwise
        // rebuild the whole-photo row on every state.
        if (faceController.originalImage != state.originalImage) faceController.originalImage = state.originalImage
        faceController.selectedModel = state.selectedModel
        faceController.additionalFaces = state.faces
        // Stops face taps while a result is loading.
        faceController.selectable = !state.loading
        faceController.requestModelBuild()
        binding.bottomBar.setProgressVisible(state.loading)
        binding.bottomBar.setButtonDoneEnabled(state.results.isNotEmpty())
        // Nothing here shows the retry button again; only showErrorStateDialog does that.
        if (state.loading) binding.btnRetry.visibility = View.GONE
    }

    /** Hands the view model's one-time events to onEvent. */
    suspend fun handleViewEffect() {
        enhanceViewModel.viewEffect.collect { onEvent(it) }
    }

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar

    /**
     * Opens the result only when its path is non-null and non-empty. A null or empty path returns
     * before the save count changes.
     */
    override fun onReady() {
        val path = enhanceViewModel.enhanceResult.resultImage.value?.let {
            it.ifEmpty { null }
        } ?: return
        val savedEnhanceImageCount = PrefsHelper.getInt(AppPrefs.getPreferences(), "SAVED_ENHANCE_IMAGE_COUNT") + 1
        PrefsHelper.putInt(AppPrefs.getPreferences(), savedEnhanceImageCount, "SAVED_ENHANCE_IMAGE_COUNT")
        openResult(Uri.fromFile(File(path)), "enhance_image")
    }

    override fun showErrorStateDialog(
        errorType: ErrorType, title: String?, actionState: Function1<Any?, Any?>?
    ) {
        super.showErrorStateDialog(errorType, title, actionState)
        // Other error types show the base dialog but leave the retry button hidden.
        if (errorType == ErrorType.NETWORK || errorType == ErrorType.API) {
            binding.btnRetry.visibility = View.VISIBLE
        }
    }

    override fun getViewModel(): EnhanceImageViewModel {
        return enhanceViewModel
    }

    /**
     * Returns the same enhanceViewModel instance through the getViewModel override.
     */
    override fun getQuotaViewModel(): QuotaAwareViewModel {
        return getViewModel()
    }
}
