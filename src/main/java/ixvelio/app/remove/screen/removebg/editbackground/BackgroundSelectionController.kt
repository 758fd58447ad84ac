/*
 * Builds the horizontal list of background choices for the edit-background screen as Epoxy models.
 * Assigning any of the three observable properties calls requestModelBuild. The rebuild branches
 * on backgroundType: a color category gives a picker entry, then a spacer and swatch per color; an
 * image category gives an optional picker entry, then a spacer and thumbnail per photo. Click
 * handlers cast callbacks to EditBackgroundCallbackImpl to reach the fragment and its viewModel,
 * and most of them log an analytics event.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import analytics.AppAnalyticsTracker
import android.os.Bundle
import colorpicker.ColorPickerDialogFragment
import colorpicker.show
import com.airbnb.epoxy.EpoxyController
import app.ui.util.UiHelpers
import kotlin.properties.Delegates

class BackgroundSelectionController : EpoxyController() {
    /**
     * The observer ignores old and new values, so every assignment queues a rebuild, including one
     * that repeats the current value.
     */
    var backgroundType: BackgroundCategory? by Delegates.observable<BackgroundCategory?>(null) { _, _, _ -> requestModelBuild() }
    var selectedItemId: String? by Delegates.observable<String?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: Callbacks? by Delegates.observable<Callbacks?>(null) { _, _, _ -> requestModelBuild() }

    interface Callbacks

    override fun buildModels() {
        when (backgroundType) {
            is ColorCategory -> buildColorModels(backgroundType as ColorCategory)
            is ImageCategory -> buildPhotoModels(backgroundType as ImageCategory)
            // With no category set, no models are added, so the list shows nothing.
            null -> {}
        }
    }

    private fun buildColorModels(colorType: ColorCategory) {
        val colors = colorType.colors
        // An empty color list returns before the picker entry too, leaving the list blank rather
        // than showing a lone picker.
        if (colors.isEmpty()){
            return
        }

        colorPickerItem {
            id("color_picker_item")
            clickListener { _ ->
                val currentCallbacks = callbacks ?: return@clickListener
                // The cast throws ClassCastException if callbacks holds any other Callbacks
                // implementation.
                val fragment = (currentCallbacks as EditBackgroundCallbackImpl).fragment
                // The chosen color goes to a fresh EditBackgroundActionHandler bound to the same
                // fragment, not through the selection path used by the swatches.
                ColorPickerDialogFragment.show(fragment.childFragmentManager, fragment.viewLifecycleOwner) { color ->
                    EditBackgroundActionHandler(fragment).handleColorPicker(color)
                }

                val bundle = Bundle()
                AppAnalyticsTracker.analytics().logEvent("REMOVEBG_EDITBG_COLOR_PICKER_LAUNCH", bundle)
            }
        }

        colors.forEach {
            // Spacer before each item
            space {
                // The prefix keeps the spacer id apart from the swatch id, which is the raw color
                // string.
                id("space_${it}")
            }

            colorItem {
                id(it)
                colorType(colorType)
                // Selection is plain string equality against selectedItemId, so setting
                // selectedItemId to a color string highlights the matching swatch.
                itemSelected(selectedItemId == it)
                color(it)
                clickListener { model, _, _, _ ->
                    val currentCallbacks = callbacks ?: return@clickListener
                    // The category is read back from the clicked model, so it is the one captured
                    // when the model was built.
                    val type = model.colorType()
                    (currentCallbacks as EditBackgroundCallbackImpl).fragment.viewModel.selectItem(type, it)
                    UiHelpers.pairsToBundle("color_id" to it).also { bundle ->
                        AppAnalyticsTracker.analytics().logEvent("REMOVEBG_EDITBG_COLOR_SELECT", bundle)
                    }
                }
            }
        }
    }

    private fun buildPhotoModels(photoType: ImageCategory) {
        val hasPhoto = photoType.showPicker
        val photoBackgrounds = photoType.photos

        if (hasPhoto){
            // With the picker enabled, an empty photo list gets the large picker entry and a
            // non-empty one gets the compact entry.
            if (photoBackgrounds.isEmpty()){

                photoPickerLargeItem {
                    id("photo_picker_item_large")
                    clickListener { _ ->
                        val currentCallbacks = callbacks ?: return@clickListener
                        (currentCallbacks as EditBackgroundCallbackImpl).onAddPhoto()
                    }

                }

            }else{
                photoPickerItem {
                    id("photo_picker_item")
                    clickListener { _ ->
                        val currentCallbacks = callbacks ?: return@clickListener
                        (currentCallbacks as EditBackgroundCallbackImpl).onAddPhoto()
                    }
                }
            }
        }

        photoBackgrounds.forEach {
            // Spacer before each item
            space {
                id("space_${it.url}")
            }

            photoItem {
                id(it.url)
                itemSelected(selectedItemId == it.url)
                // Null urls become empty strings, so the clicked model's photoUrl is never null
                // when passed to selectItem.
                photoUrl(it.url.orEmpty())
                thumbnailUrl(it.thumbnailUrl.orEmpty())
                photoType(photoType)
                clickListener { model, _, _, _ ->
                    val currentCallbacks = callbacks ?: return@clickListener
                    val type = model.photoType()
                    val url = model.photoUrl()
                    (currentCallbacks as EditBackgroundCallbackImpl).fragment.viewModel.selectItem(type, url)
                    UiHelpers.pairsToBundle("image_link" to url).also { bundle ->
                        AppAnalyticsTracker.analytics().logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_IMAGE", bundle)
                    }
                }
            }
        }
    }

    /**
     * Maps the selected id to an adapter position, assuming one leading picker entry and one
     * spacer before every item: index 0 gives 2 (picker 0, spacer 1, item 2), index 3 gives 8. An
     * id that is not found gives null.
     */
    private fun getSelectedPosition(type: BackgroundCategory, selectedItemId: String?): Int? {
        val index = when (type) {
            is ColorCategory -> type.colors.indexOf(selectedItemId)
            is ImageCategory -> type.photos.indexOfFirst { it.url == selectedItemId }
        }
        if (index == -1) return null
        return (index+1) * 2
    }
}
