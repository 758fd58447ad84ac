package editor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.editor.EditorHolder
import app.editor.ImageBitmapUtils
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import app.menu.LayerItem
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.AdjustType
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import android.graphics.Color
import user.UserPreferences

/**
 * The layer editor's state: the canvas size and its layers, bottom first (the background, the
 * template's layers, the user's cut-out, then what the user inserts), and the layer picked.
 */
class EditorViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : PremiumViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {
    val canvas = MutableStateFlow(AspectRatio(1000, 1000))
    val layers = MutableStateFlow<List<LayerItem>>(emptyList())
    val selectedId = MutableStateFlow<String?>(null)

    @JvmField
    val layerInserter = LayerInserter(this)
    var template: Template? = null
        private set
    private var nextId = 0

    fun newId(kind: String): String = "$kind-${nextId++}"

    /** Lays out [template]: its canvas, background and layers, with the user's cut-out above them. */
    suspend fun loadTemplate(template: Template) {
        this.template = template
        val ratio = template.aspectRatio
        canvas.value = ratio
        val full = LayerTransformInfo(imageWidth = ratio.width.toFloat(), aspectWidth = ratio.width, aspectHeight = ratio.height)
        val background = template.background
        val items = mutableListOf<LayerItem>(
            EditorMenuBackgroundItem("background", background.image.path?.let(Uri::parse), background.color, full)
        )
        template.concepts.orEmpty().filter { it.hidden != true }.mapNotNullTo(items) { conceptLayer(it, ratio) }
        template.removedImageData?.let { data ->
            val cutOut = withContext(Dispatchers.IO) {
                val origin = bitmapHandler.decodeUri(data.originUri) ?: return@withContext null
                val mask = bitmapHandler.decodeUri(data.maskUri) ?: return@withContext null
                EditorHolder.cutOut(origin, mask).let { it to bitmapHandler.save(it, Bitmap.CompressFormat.PNG) }
            }
            cutOut?.second?.let { uri ->
                items += EditorMenuImageItem(newId("cutout"), uri, transformInfo = fitted(cutOut.first.width, cutOut.first.height, 0.8f))
            }
        }
        layers.value = items
        selectedId.value = items.lastOrNull()?.id?.takeIf { items.size > 1 }
    }

    private fun conceptLayer(concept: Concept, ratio: AspectRatio): LayerItem? {
        val position = concept.position
        val flip = (if (position.flipX == true) LayerTransformInfo.FLIP_X else 0) or (if (position.flipY == true) LayerTransformInfo.FLIP_Y else 0)
        val info = LayerTransformInfo(
            position.center.x, position.center.y, position.width, position.rotation, 1f, ratio.width, ratio.height, flip,
        )
        val image = concept.image
        val text = concept.text
        return when {
            image != null -> (image.url ?: image.path)?.let {
                val width = if (info.imageWidth > 0) info else info.copy(imageWidth = image.width)
                EditorMenuImageItem(newId("image"), Uri.parse(it), transformInfo = width, isLocked = concept.locked == true)
            }
            text != null -> {
                val item = TextItem(
                    newId("style"), text.text.orEmpty(), text.size, text.font?.name,
                    textColor = text.color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.BLACK,
                    characterSpacing = text.letterSpacing ?: 0f,
                )
                EditorMenuTextItem(newId("text"), item, info, isLocked = concept.locked == true)
            }
            else -> null
        }
    }

    /** Where a new [width] x [height] image goes: centred, as large as [share] of the canvas lets it be. */
    fun fitted(width: Int, height: Int, share: Float): LayerTransformInfo {
        val ratio = canvas.value
        val imageWidth = if (width <= 0 || height <= 0) ratio.width * share
        else minOf(ratio.width * share, ratio.height * share * width / height)
        return LayerTransformInfo(imageWidth = imageWidth, aspectWidth = ratio.width, aspectHeight = ratio.height)
    }

    fun add(item: LayerItem) {
        layers.update { it + item }
        selectedId.value = item.id
    }

    fun select(id: String?) {
        selectedId.value = id
    }

    val selectedLayer: LayerItem? get() = layers.value.firstOrNull { it.id == selectedId.value }

    /** Changes the layer [id] with [change]. */
    fun update(id: String, change: (LayerItem) -> LayerItem) {
        layers.update { list -> list.map { if (it.id == id) change(it) else it } }
    }

    fun moveLayer(id: String, info: LayerTransformInfo) = update(id) { it.with(transformInfo = info) }

    /** Sets the picked layer's adjustment [type] to [progress]; at the neutral progress the adjustment is dropped. */
    fun setAdjust(type: AdjustType, progress: Int) {
        val id = selectedId.value ?: return
        update(id) { item ->
            val others = item.adjusts.filter { it.type != type }
            item.with(adjusts = if (progress == type.neutral) others else others + LayerAdjust(type, progress))
        }
    }

    fun removeSelected() {
        val id = selectedId.value ?: return
        layers.update { list -> list.filter { it.id != id || it is EditorMenuBackgroundItem } }
        selectedId.value = null
    }

    /** Puts the image at [uri] in place of the background. */
    fun replaceBackground(uri: Uri) = update("background") { (it as EditorMenuBackgroundItem).copy(uri = uri) }

    /**
     * Makes the canvas [ratio] (in pixels, a custom size): every layer keeps its place and its size
     * relative to the canvas width.
     */
    fun resize(ratio: AspectRatio) {
        val old = canvas.value
        canvas.value = ratio
        layers.update { list ->
            list.map { item ->
                val info = item.transformInfo
                val width = if (item is EditorMenuBackgroundItem) ratio.width.toFloat() else info.imageWidth * ratio.width / old.width
                item.with(transformInfo = info.copy(imageWidth = width, aspectWidth = ratio.width, aspectHeight = ratio.height))
            }
        }
    }

    /** Saves the composed image: PNG, with the app's mark for users without premium where the config asks for it. */
    suspend fun save(image: Bitmap): SaveImageResult? = withContext(Dispatchers.IO) {
        bitmapHandler.save(image, Bitmap.CompressFormat.PNG, showWatermark.value && !UserPreferences.isPremium())
    }

    companion object {
        /** The longest side of a saved image. */
        const val MAX_OUTPUT_SIDE = 4032

        /** Sizes for images whose size is not known yet: loaded and measured first. */
        suspend fun measure(context: Context, uri: Uri): Pair<Int, Int>? =
            ImageBitmapUtils.loadBitmap(context, uri)?.let { it.width to it.height }
    }
}
