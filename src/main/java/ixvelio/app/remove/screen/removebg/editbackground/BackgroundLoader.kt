/*
 * Builds the editor's list of background categories. It first publishes a colour category and an
 * empty upload category, then fetches remote backgrounds, removes duplicate URLs, groups what is
 * left by category and appends those image categories after the seeded ones. Because uiState is
 * updated twice, the colour palette can be used before the network call finishes, and pushHistory
 * runs only after the final list is set.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.network.model.CustomResult
import app.util.safeApiCall

internal suspend fun EditBackgroundViewModel.loadBackgrounds() {
    val backgrounds = emptyList<PhotoBackground>()
    val colorTitle = context.getString(R.string.edit_background_category_color)

    val colors =
        listOf("#00000000", "#000000", "#FFFFFF", "#967BB6", "#9B4F96", "#DA70D6", "#FFC0CB", "#FFDAB9", "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00", "#008000", "#008080", "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB")

    val uploadTitle = context.getString(R.string.edit_background_category_upload)
    val colorBackground = ColorCategory(name = colorTitle, colors = colors)

    val uploadBackground = ImageCategory(name = uploadTitle, photoBackgrounds = backgrounds, isUploadedCategory = true)

    val backgroundList = listOf(colorBackground, uploadBackground)
    // The initial selection pairs the colour category with its first palette entry, the fully
    // transparent colour, and clears any background image info.
    uiState.update { currentState ->
        currentState.copy(
            backgroundTypes = backgroundList, selectedItemId = backgroundList.first() to "#00000000",
            backgroundInfo = null
        )
    }

    // On any non-success result the data stays null, so no image categories are added and only the
    // two seeded categories remain.
    val state = safeApiCall { fetchBackgrounds() } as CustomResult<*>
    val successResult = state as? CustomResult.Success<*>
    val data = successResult?.data as BackgroundResponse?
    val loadedBackgrounds = data?.backgrounds

    // Drop backgrounds that share the same URL, keeping the first occurrence
    val uniqueBackgrounds = if (loadedBackgrounds != null) {

        val seen = HashSet<String?>()
        val result = ArrayList<PhotoBackground>()


        for (item in loadedBackgrounds) {
            val key = item.url


            // add returns false for a URL already seen, so for URLs a, b, a only the first two
            // items survive; a null URL also counts as a single key.
            if (seen.add(key)) {
                result.add(item)
            }
        }
        result
    } else {
        null
    }
    val backgroundMap = if (uniqueBackgrounds != null) {
        // groupBy keeps keys in first-seen order, so categories appear in the order the response
        // first lists them.
        uniqueBackgrounds.groupBy { it.category }
    } else {
        null
    }
    val entries = backgroundMap ?: emptyMap<String?, List<PhotoBackground>>()

    val mappedList = ArrayList<BackgroundCategory>(entries.size)
    entries.entries.forEach { entry ->
        val key = entry.key
        val value = entry.value
        mappedList.add(
            ImageCategory(
                name = key ?: "",
                photoBackgrounds = value,
                isUploadedCategory = false
            )
        )
    }

    val finalList = buildList<BackgroundCategory> {
        // This reads the current state rather than backgroundList, so whatever categories are in
        // state at this point come before the fetched ones.
        addAll(uiState.value.backgroundTypes ?: emptyList())
        addAll(mappedList)
    }

    uiState.update { currentState ->
        currentState.copy(backgroundTypes = finalList)
    }

    pushHistory()
}
