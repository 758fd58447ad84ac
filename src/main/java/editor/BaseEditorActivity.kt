package editor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import flowextensions.observe
import ixvelio.app.remove.customview.EditorBottomBar
import org.koin.core.context.GlobalContext
import uistate.UiEvent

/**
 * Base of the editor screens that make one image from the picked one: the bottom bar's done button
 * applies, the view model's events reach [handleEvent], and a finished image is opened like the
 * other tools' results (EditorBaseActivity.openResult). View models come from Koin.
 */
abstract class BaseEditorActivity : AppCompatActivity() {

    abstract fun getViewModel(): BaseEditorViewModel

    abstract fun getEditorViewModel(): BaseEditorViewModel

    abstract fun getBottomBar(): EditorBottomBar

    abstract fun observeViewModel()

    abstract fun setupViews()

    abstract fun onApplyClicked()

    abstract fun handleEvent(event: UiEvent)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get(modelClass.kotlin)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
        val viewModel = getEditorViewModel()
        viewModel.uiEvents.observe(this) { event ->
            if (event is EditorResult) openResult(event.uri) else handleEvent(event)
        }
        viewModel.processing.observe(this) { getBottomBar().setProgressVisible(it) }
    }

    /** Shows [titleRes] on one line in [bar]; its done button applies. */
    fun setupBottomBar(bar: EditorBottomBar, titleRes: Int) {
        bar.setTitle(getString(titleRes).replace("\n", " "))
        bar.setCallbacks { onApplyClicked() }
    }

    /**
     * Opened with a source image ("uri"): the editor preview shows the result; otherwise the result
     * goes back to the caller. Both finish this screen.
     */
    fun openResult(resultUri: Uri) {
        val source = intent.getParcelableExtra<Uri>("uri")
        if (source != null) {
            startActivity(
                Intent().setClassName(this, "ixvelio.app.remove.screen.preview.EditorPreviewActivity")
                    .putExtra("uri", source)
                    .putExtra("service", "passport_maker")
                    .putExtra("ARG_IS_SAMPLE_IMAGE", intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false))
                    .putExtra("result_uri", resultUri)
            )
        } else {
            setResult(RESULT_OK, Intent().putExtra("uri", resultUri).putExtra("service", "passport_maker"))
        }
        finish()
    }
}
