package app.editorpreview

import android.net.Uri
import android.graphics.Bitmap
import core.AppContext
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import lr.DataStores
import store.SaveCounterStore

// The coroutine bodies that EditorPreviewViewModel launches.

/**
 * Lays out the LUT filter list cached in Room, then the server's list, which replaces the cache.
 */
class InitialLoadTask(private val viewModel: EditorPreviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadLutItems(viewModel).run()
        LoadResultsJob(viewModel).run()
    }
}

/**
 * Follows the saves left today under the daily limit "editor_preview" (null when unlimited) and
 * hands each value to UpdateLimitLambda, which sets reachLimit at 0 or below.
 */
class InitialCollectTask(private val viewModel: EditorPreviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val update = UpdateLimitLambda(viewModel, null) as suspend (Int?) -> Unit
        DataStores.get(AppContext.get()).data.map { preferences ->
            if (SaveCounterStore.isUnlimited()) {
                null
            } else {
                val used = SaveCounterStore.parse(SaveCounterStore.stored(preferences)).getCounter("editor_preview")
                viewModel.usageConfig.value.getCounter("editor_preview")?.let { it - used }
            }
        }.collectLatest(update)
    }
}

/** Loads the template categories for the template menu. */
class TemplateLoadTask(private val viewModel: EditorPreviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadCategories(viewModel)
}

/** Saves the edited image with the given overlay (the canvas graphics) drawn over it. */
class BitmapUpdateTask(
    private val bitmap: Bitmap?,
    private val viewModel: EditorPreviewViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveImageCoroutine(bitmap)
}

/** The sticker packs from the server. */
class StickerFetchTask(private val viewModel: EditorPreviewViewModel) : suspend () -> EditorSticker {
    override suspend fun invoke(): EditorSticker = viewModel.localRepository.repository.stickers()
}

/**
 * Renders the LUT and the adjustment into a new image file; when that fails the current image
 * stays.
 */
class FilterApplyTask(
    private val viewModel: EditorPreviewViewModel,
    private val item: LUTItem?,
    private val adjust: AdjustState?,
    private val filter: FilterState?,
) : suspend (CoroutineScope) -> Uri {
    override suspend fun invoke(scope: CoroutineScope): Uri {
        val uri = viewModel.editorState.value.editingUri
        return LutExportJob(viewModel, item, adjust, filter ?: FilterState(item, 100f, uri)).run() ?: uri
    }
}
