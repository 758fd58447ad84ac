package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.graphics.BitmapFactory
import app.media.editor.BitmapLoader
import endpoints.Endpoints
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import prefs.PreferenceStore

/**
 * Makes backgrounds for the user's cut-out: one per background style (a template whose name is the
 * prompt), [FIRST_BATCH] at first and [BATCH] more on request, at the canvas ratio picked.
 */
class BackgroundGenerationViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : AbstractBackgroundGenerationViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {
    /** The layer-editor template the backgrounds are for (its cut-out, its layers). */
    var source: Template? = null
    var aspectRatio = AspectRatio(1000, 1000)
    val categories = MutableStateFlow<List<MelvoVanHomeTemplateCategory>>(emptyList())

    /** Every style's template, its background image set once generated. */
    val allItems = MutableStateFlow<List<Template>>(emptyList())
    /** How many of [allItems] are asked for. */
    val shown = MutableStateFlow(FIRST_BATCH)

    /** The templates asked for so far. */
    fun currentItems(): List<Template>? = allItems.value.take(shown.value).ifEmpty { null }

    /** Loads the background styles (the template categories). */
    suspend fun loadStyles() {
        when (val result = apiService.getCategories(Endpoints.baseUrl() + "api/templates/v1/categories?page=0&page_size=10")) {
            is CustomResult.Success -> categories.value = result.data.data.orEmpty()
            is CustomResult.Error -> handleErrorResult(result)
        }
    }

    /** Makes [styles] the backgrounds to generate: each the source template with the style's name as prompt. */
    fun setStyles(styles: List<Template>) {
        val base = source ?: return
        shown.value = FIRST_BATCH
        allItems.value = styles.map { style ->
            base.copy(
                id = style.id, name = style.name, thumbnailUrl = null, optimizeThumbnailUrl = null,
                requiredPro = style.requiredPro, aspectRatio = aspectRatio, concepts = emptyList(),
                background = Background(prompt = style.name ?: style.id), title = style.name,
            )
        }
    }

    /** Generates the backgrounds asked for that have none yet. */
    suspend fun generateCurrent() {
        val cutOut = source?.removedImageData ?: return
        val size = withContext(Dispatchers.IO) {
            BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { options ->
                context.contentResolver.openInputStream(cutOut.originUri)?.use { BitmapFactory.decodeStream(it, null, options) }
            }
        }
        if (size.outWidth <= 0 || size.outHeight <= 0) return
        // The cut-out sits in the middle, as large as 80% of the canvas lets it be (as in the layer editor).
        val width = minOf(aspectRatio.width * 0.8f, aspectRatio.height * 0.8f * size.outWidth / size.outHeight)
        val height = width * size.outHeight / size.outWidth
        currentItems().orEmpty().filter { it.background.image.path == null }.forEach { item ->
            val image = generateBackground(
                item.background.prompt.orEmpty(), aspectRatio, cutOut.originUri, width.toInt(), height.toInt(), cutOut.maskUri,
            ) ?: return
            allItems.update { list -> list.map { if (it.id == item.id) it.copy(background = it.background.copy(image = image)) else it } }
        }
    }

    /** Asks for [BATCH] more backgrounds and generates them. */
    suspend fun generateMore() {
        shown.update { it + BATCH }
        generateCurrent()
    }

    /** Makes the backgrounds again at [ratio]. */
    fun resize(ratio: AspectRatio) {
        aspectRatio = ratio
        allItems.update { list -> list.map { it.copy(aspectRatio = ratio, background = it.background.copy(image = it.background.image.copy(path = null))) } }
    }

    companion object {
        const val FIRST_BATCH = 4
        const val BATCH = 2
    }
}
