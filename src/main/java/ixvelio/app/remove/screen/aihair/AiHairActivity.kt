/*
 * Hosts the AI hair editor screen. onCreate wires the top bar, style list, quota view, compare and
 * retry buttons and the bottom bar, then hands every ViewState from the view model to
 * ViewStateRenderer. User input flows back into the view model: style taps through the controller
 * callbacks, loadPreview on the Retry event, and refresh on each resume. Leaving the screen
 * depends on the current image: with no unsaved result it finishes at once, otherwise it asks for
 * confirmation first.
 */
package ixvelio.app.remove.screen.aihair

import actions.ConfirmCallback
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import dispatch.CallbackDispatcher
import coil.load
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import databinding.ActivityAiHairBinding
import app.editor2.EditorBaseActivity
import app.editor2.QuotaAwareViewModel
import editor.showConfirmDialogDefaults
import extensions.applySystemBarInsets
import kotlinx.coroutines.flow.collectLatest
import lifecycleext.launchOnLifecycle
import monetization.PremiumGate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.aiart.EditorTopBarListener
import ixvelio.app.remove.screen.aiart.TopAppBarActionHandler
import uistate.ErrorState
import uistate.UiEvent
import java.io.File

class AiHairActivity : EditorBaseActivity() {

    /**
     * Created on first access, which is setContentView in onCreate; the NONE mode skips locking,
     * so it must only be used from one thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityAiHairBinding.inflate(layoutInflater) }
    internal val viewModel: AiHairViewModel by viewModel()

    override fun getViewModel(): AiHairViewModel = viewModel

    /**
     * Registered while the activity is constructed, as the result API requires, and its result is
     * ignored; onResume's refresh runs when the activity comes back.
     */
    val premiumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    val premiumGate: PremiumGate by inject()

    val styleController by lazy { AiHairStyleEpoxyController() }

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar
    override fun getQuotaViewModel(): QuotaAwareViewModel = viewModel

    /**
     * Only Retry is handled here; any other event is ignored.
     */
    override fun onEvent(event: UiEvent) {
        if (event == AiHairEvent.Retry) {
            viewModel.loadPreview()
        }
    }

    /**
     * A CloseError just closes the screen; every other error keeps the base handling.
     */
    override fun onFatalError(errorState: ErrorState) {
        when (errorState) {
            is CloseError -> finish()
            else -> super.onFatalError(errorState)
        }
    }

    /**
     * With no current image nothing is opened.
     */
    override fun onReady() {
        val imgPath = viewModel.state.value.currentImage?.let {
            Uri.fromFile(File(it.path))
        }
        if (imgPath != null) {
            openResult(imgPath, "hair_ai")
        }
    }

    /**
     * Clears vSnapPad's engine before loading the file, so each call starts from an empty engine.
     */
    fun showImage(path: String) {
        binding.vSnapPad.apply {
            engine.clear()
            load(Uri.fromFile(File(path)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.topAppBar.apply {
            applySystemBarInsets(this)
            setSaveButtonVisible(false)
            setBackIconRes(R.drawable.ic_refresh)
            setOnClicksListener(EditorTopBarListener(this@AiHairActivity, 1))
            actionListener = TopAppBarActionHandler(this@AiHairActivity, 1)
        }
        styleController.callbacks = ActivityCallbacks(this)
        binding.rvStyles.setController(styleController)

        binding.btnNone.setOnClickListener(AlbumSelectionListener(this, 1))
        binding.quotaView.setCallbacks(CallbackDispatcher(this, 18))
        binding.btnCompare.setOnTouchListener(com.google.android.material.textfield.h_2(this, 3))

        setupBottomBar(binding.bottomBar, R.string.service_ai_hair_title)
        binding.btnRetry.setOnClickListener(AlbumSelectionListener(this, 0))

        // collectLatest cancels an unfinished render when a newer state arrives.
        launchOnLifecycle(this) {
            viewModel.state.collectLatest(ViewStateRenderer(this@AiHairActivity))
        }

        Firebase.analytics.logEvent("HAIR_AI__LAUNCH", Bundle())
    }

    override fun onBackPressed() {
        val imageState = viewModel.state.value.currentImage
        // For example, a current image with a non-empty path and a null savedUri is an unsaved
        // result, so the confirm dialog is shown instead of finishing.
        if (imageState == null || imageState.path.isEmpty() || imageState.savedUri != null) {
            finish()
        } else {
            val message = getString(R.string.popup_back_body)
            showConfirmDialogDefaults(this, null, message, null, ConfirmCallback(this, 21), {}, 13)
        }

        // Logged on every back press, whether the screen finishes or the dialog opens.
        Firebase.analytics.logEvent("HAIR_AI__CLICK_BACK", Bundle())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the premium screen.
        viewModel.refresh()
    }

    companion object {
        /** The picker router opens this screen for hair_ai unless the id is 20. */
        const val classId = 21
    }
}
