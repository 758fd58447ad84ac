/*
 * Runs the screen where the user erases or restores parts of a cut-out mask with a brush. onCreate
 * decodes the original and mask paths from the "data" extra into the EditorViewModel state and the
 * editor view, then wires undo/redo, tool tabs, the brush slider and the close button. Undo
 * history lives both in the editor view's strokes and in the view model's history, so each history
 * action touches both and then updateButtonStates recomputes the buttons. Closing runs
 * CutoutBitmapJob on the current mask and returns its result under "data" with RESULT_OK.
 */
package ixvelio.app.remove.melvovan.screen.cutout.editor

import analytics.AppAnalyticsTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import cutouteditor.CutoutBitmapJob
import androidx.lifecycle.viewModelScope
import app.editor2.BaseActivity
import com.google.android.material.slider.Slider
import cutouteditor.EditorViewModel
import removebg.editor.TemplateSnapshot
import databinding.EditorBinding
import databinding.TabTitleBinding
import java.util.Stack
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lifecycle.launchOnViewLifecycle
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.customview.BrushImageView
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

@SuppressLint("ClickableViewAccessibility")
class MelvoVanRemoveBackgroundMainEditorActivity : BaseActivity() {
    companion object {
        @JvmField val DEFAULT_CODE = 0
    }

    /** The brush size of the slider listeners. */
    fun setBrushSize(size: Int) = resizeEditor(size)

    private val editorViewModel: EditorViewModel by viewModel()

    override fun getViewModel(): EditorViewModel = editorViewModel

    /**
     * Not synchronized, so it must be read on the main thread; setContentView in onCreate is the
     * first read.
     */
    val binding: EditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        EditorBinding.inflate(layoutInflater)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val bundle: RemovedImageData? = intent.getParcelableExtra("data")

        // Without the extra the editor starts empty. The state keeps the paths even when decoding
        // fails, but the view only gets the images when both decode.
        bundle?.let {
            val editorViewModel = viewModel
            val originPath = it.originUri.path.orEmpty()
            val originBitmap = editorViewModel.bitmapHandler.decodeFile(originPath)
            val maskPath = it.maskUri.path.orEmpty()
            val maskBitmap = editorViewModel.bitmapHandler.decodeFile(maskPath)
            editorViewModel.uiStateFlow.update { state ->
                state.copy(
                    original = originBitmap,
                    mask = maskBitmap,
                    originPath = originPath,
                    maskPath = maskPath
                )
            }
            if (originBitmap != null && maskBitmap != null) binding.editorView.setImage(originBitmap, maskBitmap)
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // Returning false leaves the touch unconsumed, so the view's own touch handling still runs
        // after the click.
        binding.compareButton.setOnTouchListener { view, _ ->
            view?.performClick()
            false
        }

        // Steps both the editor and the view model, since either may hold the latest entry.
        binding.undoButton.setOnClickListener {
            binding.editorView.undo()
            viewModel.undo()
            updateButtonStates()
        }

        binding.redoButton.setOnClickListener {
            binding.editorView.redo()
            viewModel.redo()
            updateButtonStates()
        }

        binding.editorView.setHistory(viewModel.undoStack ?: Stack(), viewModel.redoStack ?: Stack())
        updateButtonStates()

        binding.tabs.getTab(0)?.customView = titleTab(
            getString(R.string.remove_background_subtitle_erase),
            R.drawable.ic_eraser
        )
        binding.tabs.getTab(1)?.customView = titleTab(
            getString(R.string.remove_background_subtitle_restore),
            R.drawable.ic_revert
        )
        // The tab position is used as the tool index, and the tab is preselected from the tool's
        // ordinal, so the tool enum order must match the tab order: 0 erase, 1 restore.
        binding.tabs.addListener {
            viewModel.selectTool(it.position)
        }
        binding.tabs.getTab(viewModel.uiStateFlow.value.tool.ordinal)?.select()

        // The size preview shows only while the slider thumb is held.
        binding.brushSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                binding.brushSize.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(slider: Slider) {
                binding.brushSize.visibility = View.GONE
            }
        })
        binding.brushSlider.addOnChangeListener { _, value, _ ->
            resizeEditor(value.toInt())
        }
        binding.brushSize.visibility = View.GONE
        binding.editorView.setOnBrushChangeListener { mode -> viewModel.mutableState { copy(mode = mode) }; updateButtonStates() }
        binding.editorView.setMiniMapView(binding.minimap)

        binding.closeButton.setOnClickListener {
            // The job runs inside the coroutine, so finish is called only after its result is in
            // the Intent.
            lifecycleScope.launch { setResult(RESULT_OK, Intent().putExtra("data", CutoutBitmapJob(viewModel, binding.editorView.binding.brushImageView.mask).run())); finish() }
        }

        launchOnViewLifecycle {
            viewModel.uiStateFlow.collect { updateButtonStates() }
        }
        launchOnViewLifecycle {
            // Each emitted snapshot replaces the images and the editor history.
            viewModel.snapshots.collect { restoreSnapshot(it) }
        }
    }

    override fun onBackPressed() {
        // Asks for confirmation while any strokes or undo history exist. Cancel finishes; OK keeps
        // the user on the screen.
        if (binding.editorView.hasStrokes() || viewModel.historyState.hasUndo) {
            showConfirmDialogDefaults(
                message = getString(R.string.popup_back_body),
                negativeCallback = ::finish,
                positiveCallback = {}
            )
        } else {
            finish()
        }
        // Logged on every back press, whether or not the screen closes.
        val bundle = Bundle()
        AppAnalyticsTracker.analytics().logEvent("REMOVEBG_RESULT_CLICK_BACK", bundle)
    }

    fun restoreSnapshot(snapshot: TemplateSnapshot) {
        val editorViewModel = viewModel
        val rect = snapshot.rect
        val bitmapPath = snapshot.bitmapPath
        val maskBitmapPath = snapshot.maskBitmapPath
        // The restore runs asynchronously in the view model's scope, so the editor's history is
        // replaced before the bitmaps finish loading.
        editorViewModel.viewModelScope.launch {
            editorViewModel.restoreBitmaps(bitmapPath, maskBitmapPath, rect)
        }
        binding.editorView.setHistory(snapshot.undoStack, snapshot.redoStack)
    }

    fun updateButtonStates() {
        // Undo is enabled when the editor has strokes or the view model can undo; redo likewise
        // checks both redo sources.
        binding.undoButton.isEnabled =
            binding.editorView.hasStrokes() || viewModel.historyState.hasUndo
        binding.redoButton.isEnabled =
            (binding.editorView.binding.brushImageView as BrushImageView).redoPaths.isNotEmpty() ||
                viewModel.historyState.redoStack.isNotEmpty()
    }

    fun resizeEditor(newValue: Int) {
        // The preview takes the brush size in pixels as both width and height, so it matches the
        // brush width.
        binding.brushSize.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = newValue
            height = newValue
        }
        binding.editorView.setBrushWidth(newValue)
    }

    // The body reads the cut-out view model as `viewModel`; this hides the base class's
    // Lazy field of that name.
    val viewModel: EditorViewModel @JvmName("cutoutViewModel") get() = editorViewModel

    /** Confirm dialog: Cancel runs [negativeCallback], OK [positiveCallback]. */
    private fun showConfirmDialogDefaults(message: String, negativeCallback: () -> Unit, positiveCallback: () -> Unit) =
        showConfirmDialog("", message, getString(R.string.common_cancel), "OK", negativeCallback, positiveCallback)

    private fun titleTab(title: String, @DrawableRes icon: Int? = null): TextView {
        // The tab layout's root must be a TextView. The icon, when given, goes on its left side.
        return (TabTitleBinding.inflate(LayoutInflater.from(this)).root as TextView).apply {
            text = title
            icon?.let {
                setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
            }
        }
    }
}
