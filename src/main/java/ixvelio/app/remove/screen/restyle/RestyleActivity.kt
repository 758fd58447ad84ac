package ixvelio.app.remove.screen.restyle

import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import restyle.Restyle
import restyle.RestyleEffectsCollector
import restyle.RestyleUIState
import restyle.RestyleViewModel
import restyle.onEvent

/** Restyle (the picker's "restyle"): pick a style, the photo is redone in it; done opens it in the preview. */
class RestyleActivity : EditorBaseActivity() {

    private val restyleViewModel: RestyleViewModel by viewModel()
    private lateinit var imageView: ZoomImageView
    private lateinit var styleList: LinearLayout
    // Inflated on first use: the base class's quota collector asks for the bottom bar during super.onCreate.
    private val content by lazy(LazyThreadSafetyMode.NONE) { layoutInflater.inflate(R.layout.activity_restyle, null) }
    private val bar: EditorBottomBar by lazy(LazyThreadSafetyMode.NONE) { content.findViewById(R.id.bottomBar)!! }

    override fun getViewModel(): RestyleViewModel = restyleViewModel

    override fun getQuotaViewModel(): QuotaAwareViewModel = restyleViewModel

    override fun getBottomBar(): EditorBottomBar = bar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(content)
        imageView = findViewById(R.id.ivResult)!!
        styleList = findViewById(R.id.styleList)!!
        setupBottomBar(bar, R.string.service_restyle_title)
        // The styles and the screen's state are collected while the screen is started.
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            repeatOnLifecycle(Lifecycle.State.STARTED, RestyleEffectsCollector(this@RestyleActivity, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /** Shows the restyled photo (or the original), the styles with the chosen one marked, and busy. */
    fun render(state: RestyleUIState) {
        imageView.engine.clear()
        imageView.load(Uri.fromFile(File(state.restyledImagePath.ifEmpty { state.originalImagePath })))
        if (styleList.childCount != state.availableStyles.size) {
            styleList.removeAllViews()
            state.availableStyles.forEach { style ->
                styleList.addView(TextView(this).apply {
                    text = style.toString()
                    setPadding(32, 24, 32, 24)
                    setTextColor(getColor(R.color.text_primary))
                    setOnClickListener { restyleViewModel.onEvent(Restyle(style.toString())) }
                })
            }
        }
        for (i in 0 until styleList.childCount) {
            val view = styleList.getChildAt(i) as TextView
            view.isSelected = view.text == state.selectedStyle
            view.isEnabled = !state.isLoading
        }
        bar.setProgressVisible(state.isLoading)
        bar.setButtonDoneEnabled(state.restyledImagePath.isNotEmpty())
    }

    override fun onReady() {
        val path = (restyleViewModel.uiStateFlow.value as RestyleUIState).restyledImagePath
        if (path.isNotEmpty()) openResult(Uri.fromFile(File(path)), "restyle")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A restyled photo is only left after the user confirms (kind 11 logs and finishes).
        if ((restyleViewModel.uiStateFlow.value as RestyleUIState).restyledImagePath.isEmpty()) {
            finish()
        } else {
            showConfirmDialog("", getString(R.string.popup_back_body), getString(R.string.common_cancel), getString(R.string.common_ok), {}, FilterActionFunction(this, 11))
        }
    }
}
