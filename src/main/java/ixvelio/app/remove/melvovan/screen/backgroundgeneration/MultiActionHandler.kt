/*
 * Packs many small callbacks into one function object, where kind decides both the class target is
 * cast to and what is done with the single argument. Kinds 0, 5, 7 and 8 take a clicked View, 1 a
 * Bitmap to cut out, 2 and 4 a list to show, 3 a View to test, and 6 or any other value a
 * thumbnail Uri. A target of the wrong class for its kind fails with ClassCastException when
 * invoked.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.viewModelScope

import coil.load

import collection.CollectionPanel

import cutout.CutoutBitmapJob

import kotlinx.coroutines.launch

import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerLayout
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment
import ixvelio.app.remove.melvovan.screen.home.list.TemplateThumbnailView
import ixvelio.app.remove.melvovan.screen.home.view.BellaZoViewModel
import ixvelio.app.remove.melvovan.screen.home.view.HomeCardView
import ixvelio.app.remove.melvovan.screen.home.view.HomeOptionView

import app.melvovan.ui.TemplateFragmentBase

import util.emitterOf

class MultiActionHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Returns the Boolean from kind 3 and Unit for every other kind.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> handleClick(p1 as View)
            1 -> {
                // A null bitmap starts no job; a non-null one launches CutoutBitmapJob in the
                // editor view model's scope, so the work is tied to that view model's lifetime.
                val bitmap = p1 as Bitmap?
                if (bitmap != null) {
                    val viewModel = (target as MelvoVanRemoveBackgroundMainEditorActivity).viewModel
                    viewModel.viewModelScope.launch(block = CutoutBitmapJob(viewModel, bitmap, null))
                }
            }
            2 -> showItems(p1 as List<*>)
            3 -> {
                val view = p1 as View
                // True only for a visible child that is not the layout's background view; for
                // example, a GONE layer or the background itself gives false.
                return view.visibility == View.VISIBLE && view != (target as LayerLayout).backgroundView
            }
            4 -> showItems(p1 as List<*>)
            5 -> handleClick(p1 as View)
            6 -> loadThumbnail(p1 as Uri?)
            7 -> handleClick(p1 as View)
            8 -> handleClick(p1 as View)
            else -> loadThumbnail(p1 as Uri?)
        }
        return Unit
    }

    private fun loadThumbnail(uri: Uri?) {
        // Kind 6 loads into a TemplateThumbnailView; every other kind that reaches here, including
        // values above 8, casts target to BellaZoViewModel.
        when (kind) {
            6 -> {
                val thumbnail = (target as TemplateThumbnailView).binding.viewThumbnail as ImageView
                thumbnail.load(uri) {
                    placeholder(R.drawable.ic_image_place_holder)
                }
            }

            else -> {
                val thumbnail = (target as BellaZoViewModel).binding.viewThumbnail as ImageView
                thumbnail.load(uri) {
                    placeholder(R.drawable.ic_image_place_holder)
                }
            }
        }
    }

    private fun handleClick(view: View) {
        when (kind) {
            0 -> {
                val clickListener = (target as ClickHolder).getClickListener()
                clickListener?.onClick(view)
            }

            // Kind 5 ignores the clicked view; it only emits on the fragment's bus and then
            // refreshes the fragment.
            5 -> {
                val fragment = target as TemplateListFragment
                val eventBus = fragment.eventBus
                emitterOf(eventBus).emit()
                fragment.refresh()
            }

            7 -> {
                val clickListener = (target as HomeCardView).getClickListener()
                clickListener?.onClick(view)
            }

            else -> {
                val clickListener = (target as HomeOptionView).getClickListener()
                clickListener?.onClick(view)
            }
        }
    }

    private fun showItems(list: List<*>) {
        when (kind) {
            // Elements that are not ImageGraphicShape are dropped before they reach the panel's
            // controller.
            2 -> (target as CollectionPanel).listController().setItems(list.filterIsInstance<ImageGraphicShape>())

            else -> (target as TemplateFragmentBase).showCategories(list)
        }
    }
}
