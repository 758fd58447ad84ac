/*
 * Shows the editor's layers as a vertical Epoxy list with the top layer first, and reports taps
 * through onSelect and onChange. setLayers stores the bottom-first list and asks the controller to
 * rebuild; buildModels reads that stored list, so it must be assigned before the rebuild is
 * requested. The two callbacks are read only when a row is tapped, so they can be set at any time.
 * A tap never edits the list here; the shown state changes only when setLayers is called again
 * with new layers.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.menu.LayerItem
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import du.scrollToPosition
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuTextItemModel
import app.extensions.viewScope
import kotlinx.coroutines.launch

/** The layer list, top layer first: a tap picks a layer, its lock and its eye toggle it. */
class EditorMenuLayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Holds the recycler view made in code, since no layout is inflated.
     */
    class Binding(@JvmField val recyclerView: EditorMainMenuEpoxyRecyclerView)

    @JvmField
    val binding = Binding(EditorMainMenuEpoxyRecyclerView(context))

    /** Told the layer picked, or the layer as it is with its lock or its eye toggled. */
    var onSelect: ((String) -> Unit)? = null
    var onChange: ((LayerItem) -> Unit)? = null
    /**
     * Bottom-first, as handed to setLayers; each rebuild reads whatever it holds then.
     */
    private var layers: List<LayerItem> = emptyList()
    /**
     * The last selection seen, so a scroll happens only when the selection changes.
     */
    private var selectedId: String? = null
    private val controller = object : EpoxyController() {
        override fun buildModels() {
            // asReversed is a reversed view, not a copy: [bg, img, text] gives rows text, img, bg.
            // A layer of any other kind matches no branch and gets no row.
            layers.asReversed().forEach { layer ->
                when (layer) {
                    is EditorMenuImageItem -> add(EditorMenuImageItemModel(layer, context.getString(R.string.layer_menu_insert)) { view, item ->
                        when (view.id) {
                            R.id.lock_icon -> onChange?.invoke(item)
                            // The row's item comes back with isShow flipped; nothing is shown
                            // differently until setLayers brings the new state.
                            R.id.eye_icon -> onChange?.invoke(item.with(isShow = !item.isShow))
                            else -> onSelect?.invoke(item.id)
                        }
                    }.id(layer.id))
                    is EditorMenuTextItem -> add(EditorMainMenuTextItemModel().apply {
                        // Epoxy matches rows across rebuilds by this id, so it is the layer's own
                        // id.
                        id(layer.id)
                        item = layer
                        locked = layer.isLocked
                        eyeShow = layer.isShow
                        assignedFields.set(2)
                        // The listener reads model.item when tapped, so it acts on the layer the
                        // row is bound to.
                        clickListener = WrappedEpoxyModelClickListener(OnModelClickListener<EditorMainMenuTextItemModel, Any> { model, _, clicked, _ ->
                            val item = model.item
                            when (clicked.id) {
                                // A lock tap flips isLocked, an eye tap flips isShow, and a tap
                                // anywhere else picks the layer by id.
                                R.id.lock_icon -> onChange?.invoke(item.with(isLocked = !item.isLocked))
                                R.id.eye_icon -> onChange?.invoke(item.with(isShow = !item.isShow))
                                else -> onSelect?.invoke(item.id)
                            }
                        })
                    })
                }
            }
        }
    }

    /**
     * Sets the layout manager and attaches the controller once, before any setLayers call builds
     * models.
     */
    init {
        orientation = VERTICAL
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        addView(binding.recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.recyclerView.setController(controller)
    }

    /** Shows [layers] (bottom first) and scrolls to the one picked. */
    fun setLayers(layers: List<LayerItem>, selectedId: String?) {
        // The layers are stored first because requestModelBuild leads to buildModels, which reads
        // this field; a rebuild is asked for on every call, even with an equal list.
        this.layers = layers
        controller.requestModelBuild()
        // Passing the same id again scrolls nothing; a null id is stored, and it matches no row.
        if (selectedId != this.selectedId) {
            this.selectedId = selectedId
            // Uses the same reversed order and the same two row kinds as buildModels, so the index
            // is the row's index: with [bg, img, text], picking img gives 1.
            val position = layers.asReversed().filter { it is EditorMenuImageItem || it is EditorMenuTextItem }.indexOfFirst { it.id == selectedId }
            // The id is already recorded even when no scroll runs, so a later call with the same
            // id does not scroll.
            if (position >= 0 && isShown) viewScope.launch { scrollToPosition(this@EditorMenuLayerView, position) }
        }
    }
}
