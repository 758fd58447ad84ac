/*
 * Applies background edits from the fragment to the view model's uiState9 flow. Each method makes
 * one atomic state update and then calls pushHistory, so the history step is taken only after the
 * new state is in place.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update

import transform.ImageTransform

internal class EditBackgroundActionHandler(private val fragment: EditBackgroundFragment) {
    fun handleColorPicker(colorHex: String) {
        with(fragment.viewModel) {
            val colorWithAlpha = "#$colorHex"
            val currentList = uiState9.value.backgroundTypes
            // Nothing happens when the list is null or holds no ColorCategory, and no history
            // entry is pushed in that case; only the first ColorCategory is changed.
            currentList?.let { list ->
                val existingCategory = list.filterIsInstance<ColorCategory>().firstOrNull()
                existingCategory?.let { category ->
                    val categoryPosition = list.indexOf(category)
                    // The color is appended even if the category already holds it, so picking
                    // "FF0000" twice gives two "#FF0000" entries.
                    val newColors = category.colors.toMutableList().apply {
                        add(colorWithAlpha)
                    }.toList()
                    val updatedCategory = category.copy(colors = newColors)
                    val newList = list.toMutableList().apply {
                        set(categoryPosition, updatedCategory)
                    }

                    uiState9.update {
                        it.copy(
                            backgroundTypes = newList, selectedItem = Pair(
                                updatedCategory, colorWithAlpha
                            ),
                            backgroundInfo = null
                        )
                    }
                    pushHistory()
                }
            }
        }
    }

    fun handleEdit(info: ImageTransform) {
        with(fragment.viewModel) {
            uiState9.update {
                it.copy(
                    backgroundInfo = info

                )
            }
            pushHistory()
        }
    }
}
