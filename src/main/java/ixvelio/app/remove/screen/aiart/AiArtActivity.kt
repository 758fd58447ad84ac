/*
 * Turns a picked photo into styled art. Styles come from an Epoxy controller and are grouped by
 * tab, a prompt can be typed, and generation runs in AiArtViewModel, which also serves as the
 * quota view model for the editor base. Two collectors run while the activity is started: one
 * feeds the style list and opens the picker when the state asks for it, and the other shows the
 * output image or, until one exists, the input. onReady counts saved images and opens the result.
 * Back leaves at once unless an unsaved output would be lost.
 */
package ixvelio.app.remove.screen.aiart

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.editor2.EditorBaseActivity
import app.editor2.QuotaAwareViewModel
import app.editor2.showConfirmDialogDefaults
import binding.ActivityAiArtBinding
import coil.load
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.AppPrefs
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.picker.SimpleImagePickerActivity
import to.applyStatusBarPadding
import uistate.TypedError
import uistate.ErrorState
import utils.launchOnStarted

class AiArtActivity : EditorBaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityAiArtBinding.inflate(layoutInflater) }

    /**
     * Created on first use; onCreate installs the callbacks that let its item clicks reach this
     * activity.
     */
    private val styleController by lazy { AiArtStyleEpoxyController() }

    /**
     * The launcher is registered at construction because registration must happen before the
     * activity is started. It is used for the premium plan screen, whose result is ignored, and for
     * the simple image picker, whose picked image becomes the input.
     */
    val imagePicker: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> result.data?.data?.takeIf { result.resultCode == RESULT_OK }?.let { getViewModel().onImagePicked(it) } }

    private val aiArtViewModel: AiArtViewModel by viewModel()

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar
    /**
     * The same AiArtViewModel instance serves quota handling in the editor base.
     */
    override fun getQuotaViewModel(): QuotaAwareViewModel = getViewModel()

    /**
     * Only a TypedError whose source is AiArtRetryAction triggers a retry; other handled errors do
     * nothing here.
     */
    override fun onErrorHandled(errorState: ErrorState) {
        if ((errorState as? TypedError)?.source == AiArtRetryAction) {
            getViewModel().retry()
        }
    }

    override fun onFatalError(errorState: ErrorState) {
        // A generation error closes the editor; any other fatal error goes to the base handling.
        if (errorState is AiArtGenerateError) {
            finish()
        } else {
            super.onFatalError(errorState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val topAppBar: EditorTopAppBar = binding.topAppBar
        applyStatusBarPadding(topAppBar)
        binding.topAppBar.setSaveButtonVisible(false)
        binding.topAppBar.setBackIconRes(R.drawable.ic_refresh)
        binding.topAppBar.setOnClicksListener {
            // The bar's click listener (its back icon is now a refresh icon) resets the view model
            // state rather than leaving.
            getViewModel().reset()
        }
        // The bar's back, undo and redo run through its shared listeners for this screen (type 0).
        binding.topAppBar.actionListener = TopAppBarActionHandler(this, 0)

        val controller = styleController
        // The controller casts these callbacks back to AiArtActivityCallbacks to reach imagePicker
        // and the view model, so it needs this type.
        controller.callbacks = AiArtActivityCallbacks(this)
        binding.rvStyles.setController(controller)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                getViewModel().selectTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.btnUpload.setOnClickListener {
            getViewModel().onPickerClick()
        }

        binding.promptView.setCallbacks {
            getViewModel().updatePrompt(it)
        }
        // Forwards every touch on the container to the result image and returns that view's answer
        // as consumed or not.
        binding.imageContainer.setOnTouchListener { _, event ->
            binding.ivResult.onTouchEvent(event)
        }
        setupBottomBar(binding.bottomBar, R.string.home_subtitle_anime)

        binding.btnGenerate.setOnClickListener {
            getViewModel().generate()
        }

        launchOnStarted(this) {
            getViewModel().uiState.collect { state ->
                styleController.styles = state.styles
                styleController.selectedStyle = state.selectedStyleId
                // The request is acknowledged before launching, because while showPicker stays
                // true every new state emission would launch the picker again.
                if (state.showPicker) {
                    getViewModel().onPickerShown()
                    imagePicker.launch(Intent(this@AiArtActivity, SimpleImagePickerActivity::class.java))
                }
            }
        }
        // The picked photo, then the picture made that is shown.
        launchOnStarted(this) {
            // Example: outputPath "" and inputPath "/in.jpg" show "/in.jpg"; once outputPath is
            // "/out.png" that is shown. distinctUntilChanged skips a reload when only other fields
            // change.
            getViewModel().uiState.map { it.result?.outputPath?.takeIf { path -> path.isNotEmpty() } ?: it.inputPath }.distinctUntilChanged().collect { loadImage(it) }
        }

        Firebase.analytics.logEvent("ANIME_EDITOR_LAUNCH", Bundle())
    }

    /**
     * Does nothing without a result. Otherwise it adds one to SAVED_ANIME_IMAGE_COUNT (3 becomes
     * 4) and opens the output file as "anime".
     */
    override fun onReady() {
        val result = getViewModel().uiState.value.result
        val uri: Uri?
        if (result == null) {
            uri = null
        } else {
            val count = AppPrefs.getInt(IxveLioApplication.appContext, "SAVED_ANIME_IMAGE_COUNT") + 1
            AppPrefs.putInt(IxveLioApplication.appContext, count, "SAVED_ANIME_IMAGE_COUNT")
            uri = Uri.fromFile(File(result.outputPath))
        }
        if (uri != null) {
            openResult(uri, "anime")
        }
    }


    override fun getViewModel(): AiArtViewModel = aiArtViewModel

    fun loadImage(path: String) {
        val imageView = binding.ivResult
        // Clears the view's engine state before loading, so an earlier image's state does not
        // carry over.
        imageView.engine.clear()
        imageView.load(Uri.fromFile(File(path)))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the picker or the premium plan screen.
        getViewModel().refresh()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val result = getViewModel().uiState.value.result
        // Leaves at once when nothing would be lost: no result, an empty output, an error, or an
        // output already saved. Otherwise it asks first.
        if (result == null || result.outputPath.isEmpty() || result.error != null || result.savedPath.isNotEmpty()) {
            finish()
        } else {
            showConfirmDialogDefaults(
                message = getString(R.string.popup_back_body),
                positiveListener = {
                    finish()
                },
                negativeListener = {}
            )
        }
        // Logged on every back press, whether the screen closed or the dialog was shown.
        Firebase.analytics.logEvent("ANIME_EDITOR_CLICK_BACK", Bundle())
    }

    companion object {
        /** The picker router opens this screen for anime when the id is 20. */
        const val classId = 20
    }
}
