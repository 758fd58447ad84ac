/*
 * Shows the working photo and starts one server restoration when the screen is first created. On
 * every state it shows the restored file, or the original while none exists, shows progress in the
 * bottom bar and enables done only once a restored path exists. Done opens the restored file
 * tagged "restoration". Back leaves at once while nothing has been restored, and otherwise asks
 * for confirmation first. The same view model serves as both the screen's view model and its quota
 * view model.
 */
package ixvelio.app.remove.screen.restore

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.editor2.EditorBaseActivity
import app.editor2.QuotaAwareViewModel
import coil.load
import com.otaliastudios.zoom.ZoomImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.photoeditor.filter.FilterActionFunction
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Restoration (the picker's "restoration"): the photo is restored on the server; done opens it in the preview. */
class RestorationActivity : EditorBaseActivity() {

    private val restorationViewModel: RestorationViewModel by viewModel()
    private lateinit var imageView: ZoomImageView
    // Inflated on first use: the base class's quota collector asks for the bottom bar during super.onCreate.
    private val content by lazy(LazyThreadSafetyMode.NONE) { layoutInflater.inflate(R.layout.activity_restoration, null) }
    /**
     * The bottom bar is looked up in the lazily inflated content, which also makes it available
     * before setContentView.
     */
    private val bar: EditorBottomBar by lazy(LazyThreadSafetyMode.NONE) { content.findViewById(R.id.bottomBar)!! }

    override fun getViewModel(): RestorationViewModel = restorationViewModel

    override fun getQuotaViewModel(): QuotaAwareViewModel = restorationViewModel

    override fun getBottomBar(): EditorBottomBar = bar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(content)
        // Looked up after setContentView(content), which puts the inflated layout into the window.
        imageView = findViewById(R.id.ivResult)!!
        setupBottomBar(bar, R.string.service_restore_title)
        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // stops; the state flow hands over its current value at once.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                restorationViewModel.uiState.collect { state ->
                    imageView.engine.clear()
                    // The zoom engine is cleared before each load, so a new image does not keep
                    // the previous zoom.
                    imageView.load(Uri.fromFile(File(state.restoredPath ?: state.originalPath)))
                    bar.setProgressVisible(state.loading)
                    bar.setButtonDoneEnabled(state.restoredPath != null)
                }
            }
        }
        // On recreation savedInstanceState is non-null, so no second restore starts.
        if (savedInstanceState == null) restorationViewModel.restore()
    }

    override fun onReady() {
        // Done does nothing until a restored file exists.
        val path = restorationViewModel.uiState.value.restoredPath ?: return
        openResult(Uri.fromFile(File(path)), "restoration")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A restored photo is only left after the user confirms (kind 10 finishes this screen).
        if (restorationViewModel.uiState.value.restoredPath == null) {
            finish()
        } else {
            // Cancel does nothing; ok runs action kind 10.
            showConfirmDialog("", getString(R.string.popup_back_body), getString(R.string.common_cancel), getString(R.string.common_ok), {}, FilterActionFunction(this, 10))
        }
    }
}
