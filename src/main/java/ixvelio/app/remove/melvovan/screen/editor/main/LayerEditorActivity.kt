/*
 * Runs the layer editor screen: it loads the template into EditorViewModel once, then mirrors the
 * view model's canvas size, layers and selection into LayerLayout, the layer list and the adjust
 * menu as those flows emit. Menu buttons open the insert panel, the custom-size and add-text
 * dialogs or background generation; the dialogs answer through fragment results that feed the view
 * model. Inserted items arrive through InsertLayerViewModel's event flow, and a pro graphic for a
 * free user waits in pendingProAction until the premium screen returns. Saving renders the layout,
 * stores it and returns its URI.
 */
package ixvelio.app.remove.melvovan.screen.editor.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.template.dialog.CustomSizeDialogFragment
import databinding.ActivityLayerEditorBinding
import editor.EditorViewModel
import extensions.collectWithLifecycleAware
import intents.PremiumIntents
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationActivity
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.InsertLayerFragment
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerLayout
import kotlinx.coroutines.launch
import layers.InsertLayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import q5.hnoy.SbMTEgEBpas
import user.UserPreferences

/**
 * The template and layer editor: the template's background and layers with the user's cut-out on
 * top; graphics, stock photos, gallery photos and texts are added as layers, layers are moved,
 * pinched and adjusted, the canvas gets a custom size, and the composed image is saved.
 */
class LayerEditorActivity : AppCompatActivity() {
    /**
     * Both view models come from Koin and outlive recreation of the activity, which is why
     * onCreate checks viewModel.template before loading.
     */
    val viewModel: EditorViewModel by viewModel()
    val insertViewModel: InsertLayerViewModel by viewModel()
    lateinit var binding: ActivityLayerEditorBinding

    /** What a free user wanted from a pro item, done once the user has premium. */
    var pendingProAction: (() -> Unit)? = null
    /**
     * Registered while the activity is constructed, as the result API requires. The pending action
     * runs only if the user is premium when the premium screen closes, and is cleared either way,
     * so a declined purchase drops the insert.
     */
    val premiumPlanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (UserPreferences.isPremium()) pendingProAction?.invoke()
        pendingProAction = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLayerEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a template there is nothing to edit, so the activity closes before any listener
        // or collector is set.
        val template = intent.getParcelableExtra(EXTRA_TEMPLATE, Template::class.java)
        if (template == null) {
            finish()
            return
        }
        // Loads only when the kept view model has no template yet, so a rotation keeps the user's
        // edits instead of reloading.
        if (viewModel.template == null) lifecycleScope.launch { viewModel.loadTemplate(template) }

        val layout = binding.layerLayout
        layout.onLayerSelected = viewModel::select
        layout.onLayerMoved = viewModel::moveLayer
        viewModel.canvas.collectWithLifecycleAware(this) { layout.setCanvas(it.width, it.height) }
        // Each layer change redraws the canvas, refreshes the list with the current selection and
        // rebinds the adjust menu to the selected layer's adjusts, an empty list when nothing is
        // selected.
        viewModel.layers.collectWithLifecycleAware(this) { layers ->
            layout.setLayers(layers)
            binding.layerMenu.setLayers(layers, viewModel.selectedId.value)
            binding.adjustMenu.bind(viewModel.selectedLayer?.adjusts.orEmpty())
        }
        // A selection change needs the same list and adjust refresh, because the adjusts shown
        // belong to the selected layer.
        viewModel.selectedId.collectWithLifecycleAware(this) {
            layout.selectedId = it
            binding.layerMenu.setLayers(viewModel.layers.value, it)
            binding.adjustMenu.bind(viewModel.selectedLayer?.adjusts.orEmpty())
        }
        binding.layerMenu.onSelect = viewModel::select
        // The list hands back an edited item; update puts it in place of the layer with that id.
        binding.layerMenu.onChange = { item -> viewModel.update(item.id) { item } }
        insertViewModel.insertEvent.flow.collectWithLifecycleAware(this, ::insert)

        binding.adjustMenu.onAdjust = viewModel::setAdjust
        binding.ivBack.setOnClickListener { finish() }
        binding.tvDelete.setOnClickListener { viewModel.removeSelected() }
        binding.tvSave.setOnClickListener { save() }
        with(binding.mainMenu) {
            insertCallback = ::showInsertPanel
            resizeCallback = ::showCustomSize
            addTextCallback = { showAddText(null) }
            layerCallback = ::toggleAdjustMenu
            replaceBackgroundCallback = ::openBackgroundGeneration
            onDoneCallback = ::save
        }
        // The key matches the tag showCustomSize uses; a result with no AspectRatio under the key
        // is ignored.
        supportFragmentManager.setFragmentResultListener("CustomSizeDialogFragment", this) { _, result ->
            result.getParcelable(SbMTEgEBpas.HyPid, AspectRatio::class.java)?.let(viewModel::resize)
        }
        // Empty or blank text is dropped; otherwise the styled TextItem, put under "data" by
        // AddTextClickListener, becomes a new layer.
        supportFragmentManager.setFragmentResultListener(AddTextDialogFragment.RESULT_KEY, this) { _, result ->
            result.getParcelable("data", TextItem::class.java)?.takeIf { it.text.isNotBlank() }?.let(viewModel.layerInserter::insert)
        }
        // Only on first creation, so a recreated activity does not open the panel or the dialog
        // again.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra(EXTRA_OPEN_INSERT, false)) showInsertPanel()
            if (intent.getBooleanExtra(EXTRA_OPEN_TEXT, false)) showAddText(null)
        }
    }

    /** Puts what a panel picked on the canvas; a pro graphic asks a free user for premium first. */
    private fun insert(item: Any) {
        // Kept as a lambda so the same insert can run now or later from pendingProAction.
        val insert = { viewModel.layerInserter.insert(item) }
        // Only requirePro exactly true asks for premium; that route returns before the panel is
        // hidden.
        if (item is ImageGraphicShape && item.requirePro == true && !UserPreferences.isPremium()) {
            pendingProAction = insert
            premiumPlanLauncher.launch(PremiumIntents.createIntent(this, "layer_editor_graphic"))
            return
        }
        insert()
        binding.panelContainer.isVisible = false
    }

    fun showInsertPanel() {
        // Toggles the panel; the fragment is added only the first time it is shown and later
        // toggles reuse it.
        binding.adjustMenu.isVisible = false
        val shown = binding.panelContainer.isVisible
        binding.panelContainer.isVisible = !shown
        if (!shown && supportFragmentManager.findFragmentById(R.id.panel_container) == null) {
            supportFragmentManager.commit { replace(R.id.panel_container, InsertLayerFragment()) }
        }
    }

    fun showCustomSize() {
        CustomSizeDialogFragment().show(supportFragmentManager, "CustomSizeDialogFragment")
    }

    fun showAddText(style: TextItem?) {
        AddTextDialogFragment.newInstance(style).show(supportFragmentManager, AddTextDialogFragment.RESULT_KEY)
    }

    /** The layer list, with the adjustments of the layer picked. */
    private fun toggleAdjustMenu() {
        binding.panelContainer.isVisible = false
        // The layer list and adjust menu open and close together, following the list's visibility,
        // after the insert panel is closed.
        val show = !binding.layerMenu.isVisible
        binding.layerMenu.isVisible = show
        binding.adjustMenu.isVisible = show
    }

    /** Background generation for the cut-out, at the canvas size now. */
    private fun openBackgroundGeneration() {
        // Nothing opens until the template has loaded; the copy carries the current canvas size so
        // the generated backgrounds match it.
        val template = viewModel.template ?: return
        startActivity(BackgroundGenerationActivity.newIntent(this, template.copy(aspectRatio = viewModel.canvas.value)))
    }

    /** Draws the layers at the canvas size (its long side at most 4032 px), saves it and hands it back. */
    fun save() {
        // Runs in lifecycleScope, so the save is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val canvas = viewModel.canvas.value
            val (width, height) = LayerLayout.outputSize(canvas.width, canvas.height, EditorViewModel.MAX_OUTPUT_SIDE)
            // render draws the layers at the output size; a null result from save keeps the editor
            // open with a failure toast.
            val result = viewModel.save(binding.layerLayout.render(width, height))
            if (result == null) {
                Toast.makeText(this@LayerEditorActivity, R.string.layer_save_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            Toast.makeText(this@LayerEditorActivity, R.string.layer_saved, Toast.LENGTH_SHORT).show()
            // The saved image's URI goes back as the result data before the activity closes.
            setResult(RESULT_OK, Intent().setData(result.savedUri))
            finish()
        }
    }

    /**
     * Extra keys read in onCreate; both open flags count as false when absent.
     */
    companion object {
        const val EXTRA_TEMPLATE = "template"
        const val EXTRA_OPEN_INSERT = "open_insert"
        const val EXTRA_OPEN_TEXT = "open_text"

        /** Opens [template] in the editor, with the insert panel or the add-text dialog open when asked. */
        @JvmStatic
        fun newIntent(context: Context, template: Template, openInsert: Boolean, openText: Boolean): Intent =
            Intent(context, LayerEditorActivity::class.java)
                .putExtra(EXTRA_TEMPLATE, template)
                .putExtra(EXTRA_OPEN_INSERT, openInsert)
                .putExtra(EXTRA_OPEN_TEXT, openText)
    }
}
