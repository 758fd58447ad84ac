/*
 * A frame that stacks three LayerImageViews (shadow, outline, main) and a tap-to-replace panel,
 * and keeps them moving as one layer. Every transform goes to the main view first; the shadow and
 * outline transforms are then derived from it, with widths scaled by bitmap ratio and the shadow
 * centre offset. The panel is translated to the layer's centre. Outline and shadow bitmaps are
 * rebuilt on Dispatchers.Default inside viewScope coroutines, and each new outline triggers a
 * shadow rebuild, because the shadow is built from the outline when one exists. Outline masks are
 * cached by size and disposed by reset, which also runs on detach.
 */
package app.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.viewbinding.ViewBindings

import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerImageView

import app.editor.EditorHolder
import app.extensions.disposeItem
import app.extensions.parentOf
import app.extensions.viewScope
import app.menu.LayerItem
import app.strings.StringConstants.MISSING_VIEW_MESSAGE
import text.TextTabUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ui.binding.ViewLayerWrapperBinding

/**
 * Subclasses supply bindItem, which setData calls before the item's transform is applied.
 */
abstract class LayerWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LayerDrawable {
    /**
     * Built by hand from the inflated children, so each required child id must exist in the layout
     * or init throws.
     */
    val binding: ViewLayerWrapperBinding

    /**
     * Open so that subclasses can replace it; transformInfo, bitmap and snapshot all read through
     * this getter.
     */
    open val mainView: LayerImageView
        get() = binding.main
    val outlineView: LayerImageView
        get() = binding.outline
    val shadowView: LayerImageView
        get() = binding.shadow
    /**
     * Set by setData; setWrapperBitmap reapplies its outline, shadow and adjusts only when this is
     * non-null.
     */
    var menuItem: LayerItem? = null
    /**
     * Last applied shadow and outline; setShadow and setOutline skip work when handed an equal
     * value, and reset puts both back to None so the next non-None value is rebuilt.
     */
    private var shadow: LayerShadow = LayerShadow.None
    private var outline: LayerOutline = LayerOutline.None
    /**
     * Masks handed back by createOutlineBitmap through onCacheOutlineMask, searched by size in
     * setOutline; reset disposes their masks.
     */
    private val cachedItems = ArrayList<LayerCacheItem>()

    /**
     * Mirrors item.isSample as of the last setData.
     */
    private var sample = false

    override val parentView: View
        get() = parentOf()

    override fun getView(): View = this

    override val transformInfo: LayerTransformInfo
        get() = mainView.transformInfo

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_layer_wrapper, this)

        // Each lookup fails with MISSING_VIEW_MESSAGE followed by the full resource name of the
        // missing id.
        val view =
            ViewBindings.findChildViewById<LayerImageView>(this, R.id.main)
                ?: throw NullPointerException(
                    MISSING_VIEW_MESSAGE + resources.getResourceName(R.id.main)
                )
        val view2 =
            ViewBindings.findChildViewById<LayerImageView>(this, R.id.outline)
                ?: throw NullPointerException(
                    MISSING_VIEW_MESSAGE + resources.getResourceName(R.id.outline)
                )
        val view3 =
            ViewBindings.findChildViewById<LayerImageView>(this, R.id.shadow)
                ?: throw NullPointerException(
                    MISSING_VIEW_MESSAGE + resources.getResourceName(R.id.shadow)
                )
        val view4 =
            ViewBindings.findChildViewById<LinearLayout>(this, R.id.tap_to_replace)
                ?: throw NullPointerException(
                    MISSING_VIEW_MESSAGE + resources.getResourceName(R.id.tap_to_replace)
                )

        binding = ViewLayerWrapperBinding(
            this,
            view,
            view2,
            view3,
            view4
        )

    }

    /**
     * Clears every image and both looks, then disposes each cached mask before emptying the list,
     * so no disposed mask stays reachable from cachedItems.
     */
    fun reset() {
        shadow = LayerShadow.None
        outline = LayerOutline.None
        shadowView.setImageBitmap(null)
        outlineView.setImageBitmap(null)
        mainView.setImageBitmap(null)
        cachedItems.forEach {
            disposeItem(it.mask)
        }
        cachedItems.clear()
    }

    /**
     * All five apply* overrides follow the same order: change main, then recompute shadow, outline
     * and panel position from main's updated transformInfo.
     */
    override fun applyScaleX(value: Float) {
        mainView.applyScaleX(value)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
        updateMainTranslation(transformInfo)
    }

    override fun applyScaleY(value: Float) {
        mainView.applyScaleY(value)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
        updateMainTranslation(transformInfo)
    }

    override fun applyRotationX(value: Float) {
        mainView.applyRotationX(value)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
        updateMainTranslation(transformInfo)
    }

    override fun applyRotationY(value: Float) {
        mainView.applyRotationY(value)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
        updateMainTranslation(transformInfo)
    }

    override fun applyAlpha(value: Float) {
        mainView.applyAlpha(value)
        updateShadowTransform(transformInfo)
        updateOutlineTransform(transformInfo)
        updateMainTranslation(transformInfo)
    }

    /**
     * Drawn shadow first and main last, so main covers the other two on the canvas.
     */
    override suspend fun drawOn(canvas: Canvas) {
        shadowView.drawOn(canvas)
        outlineView.drawOn(canvas)
        mainView.drawOn(canvas)
    }

    abstract fun bindItem(item: LayerItem)

    val bitmap: Bitmap?
        get() = mainView.bitmap

    /**
     * The outline bitmap may differ in size from main, so imageWidth is scaled by their width
     * ratio: imageWidth 200, main 100 px and outline 120 px give 200 * 120 / 100 = 240. If either
     * bitmap is null, the width is left as it is; the centre is copied unchanged.
     */
    fun updateOutlineTransform(origin: LayerTransformInfo) {
        val bitmap = bitmap
        val outlineBitmap = outlineView.bitmap
        var originalWidth =
            origin.imageWidth
        if (bitmap != null && outlineBitmap != null) {
            originalWidth = origin.imageWidth * outlineBitmap.width / bitmap.width
        }
        val copiedOutlineTransform = origin.copy(
            imageWidth = originalWidth
        )
        outlineView.setTransform(copiedOutlineTransform)
    }

    /**
     * centerX and centerY act as fractions of this view's size with 0.5 as the middle: centerX
     * 0.75 on a 400 px wide view gives translationX (0.75 - 0.5) * 400 = 100.
     */
    fun updateMainTranslation(info: LayerTransformInfo) {
        binding.tapToReplace.translationX = (info.centerX - 0.5f) * width
        binding.tapToReplace.translationY = (info.centerY - 0.5f) * height
    }

    override fun snapshot(roundCorner: Boolean) = TextTabUtils.captureBitmap(mainView, roundCorner)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Skipped when the previous width was 0, that is on the first size pass; later resizes
        // re-place the panel for the new width and height.
        if (oldw == 0) return
        updateMainTranslation(transformInfo)
    }

    /**
     * Same width scaling as the outline, plus a centre shift by the shadow distance. Both axes
     * divide by origin.aspectWidth: distanceX 20 with aspectWidth 400 moves centerX by 0.05.
     */
    fun updateShadowTransform(origin: LayerTransformInfo) {
        val bitmap = bitmap
        val shadowBitmap = shadowView.bitmap
        var originalWidth =
            origin.imageWidth
        if (bitmap != null && shadowBitmap != null) {
            originalWidth = origin.imageWidth * shadowBitmap.width / bitmap.width
        }
        val copiedShadowTransform = origin.copy(
            imageWidth = originalWidth,
            centerX = origin.centerX + shadow.distanceX / origin.aspectWidth,
            centerY = origin.centerY + shadow.distanceY / origin.aspectWidth,
        )
        shadowView.setTransform(copiedShadowTransform)
    }

    override fun setTransform(info: LayerTransformInfo) {
        mainView.setTransform(info)
        updateShadowTransform(info)
        updateOutlineTransform(info)
        // The panel update is launched rather than run inline, so it reads width and height when
        // the coroutine runs.
        viewScope.launch {
            updateMainTranslation(info)
        }
    }

    fun setWrapperBitmap(bitmap: Bitmap) {
        // reset sets outline and shadow to None first, so the item's values pass the equality
        // checks and are rebuilt. setShadow at first finds no outline bitmap and uses main; once
        // the outline job finishes, it replaces that shadow job with one built from the new
        // outline.
        reset()
        setBitmap(bitmap)
        menuItem?.also {
            setOutline(it.outline)
            setShadow(it.shadow)
            setFilter(it.adjusts)
        }
    }

    fun setBitmap(bitmap: Bitmap) {
        mainView.setImageBitmap(bitmap)
    }

    /**
     * Hidden items become GONE and locked ones are disabled; bindItem runs before setTransform.
     */
    fun setData(item: LayerItem) {
        menuItem = item
        sample = item.isSample
        bindItem(item)
        setTransform(item.transformInfo)
        isEnabled = !item.isLocked
        visibility = if (item.isShow) View.VISIBLE else View.GONE
    }

    /**
     * The same adjustments go to all three views, so the outline and shadow keep matching main.
     */
    fun setFilter(filters: List<LayerAdjust>) {
        binding.main.setFilter(filters)
        binding.shadow.setFilter(filters)
        binding.outline.setFilter(filters)
    }

    /**
     * Handles of the running rebuilds; each new request cancels the previous one, so a stale
     * result is not applied.
     */
    private var outlineJob: Job? = null
    private var shadowJob: Job? = null

    // Keeps a single cached mask for each outline size.
    private fun onCacheOutlineMask(mask: LayerCacheItem) {
        // post queues the check-and-add on this view's message queue instead of running it on
        // whatever thread createOutlineBitmap calls it from.
        post {
            if (cachedItems.firstOrNull { it.size == mask.size } == null) {
                cachedItems.add(mask)
            }
        }
    }

    fun setOutline(outline: LayerOutline) {
        if (this.outline == outline) return
        this.outline = outline

        outlineJob?.cancel()
        outlineJob = viewScope.launch {
            val sourceBitmap = bitmap
            // Read at launch time, so the bitmap is built for the outline current when the
            // coroutine starts.
            val currentOutline = this@LayerWrapperView.outline
            val size = currentOutline.outlineSize
            // Sorted by size, largest first, so the search picks the largest cached mask not above
            // the requested size: cached sizes 4, 10 and 6 with size 8 sort to 10, 6, 4 and pick
            // 6. If every mask is larger, null is passed.
            if (cachedItems.size > 1) {
                cachedItems.sortWith just@{ item1, item2 ->
                    return@just item2.size - item1.size
                }
            }
            val foundItem = cachedItems.firstOrNull { it.size <= size }
            // If the job is cancelled meanwhile, withContext throws on resumption, and the set
            // below is skipped.
            val newOutlineBitmap = withContext(Dispatchers.Default) {
                EditorHolder.createOutlineBitmap(
                    sourceBitmap,
                    this@LayerWrapperView::onCacheOutlineMask,
                    currentOutline, foundItem
                )
            }
            outlineView.setImageBitmap(newOutlineBitmap)
            // Recomputed after the new bitmap is set, because the width ratio depends on it.
            updateOutlineTransform(transformInfo)

            shadowJob?.cancel()
            // Launched on viewScope, not as a child of outlineJob, so only shadowJob tracks it. It
            // uses the shadow field current at launch.
            shadowJob = viewScope.launch {
                val shadowSource = (outlineView.bitmap ?: bitmap)
                val newShadowBitmap = withContext(Dispatchers.Default) {
                    EditorHolder.createShadowBitmap(
                        shadowSource,
                        shadow,
                    )
                }
                shadowView.setImageBitmap(newShadowBitmap)
                updateShadowTransform(transformInfo)
            }
        }
    }

    fun setShadow(shadow: LayerShadow) {
        if (this.shadow == shadow) return
        this.shadow = shadow
        shadowJob?.cancel()
        shadowJob = viewScope.launch {
            // The shadow is built from the outline bitmap when there is one, else from the main
            // bitmap.
            val sourceBitmap = (outlineView.bitmap ?: bitmap)
            val newShadowBitmap = withContext(Dispatchers.Default) {
                EditorHolder.createShadowBitmap(sourceBitmap, this@LayerWrapperView.shadow)
            }
            shadowView.setImageBitmap(newShadowBitmap)
            updateShadowTransform(transformInfo)
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

    /** Shows [item]'s adjustments, outline and shadow on the image already loaded. */
    fun applyLook(item: LayerItem) {
        // Unlike setWrapperBitmap, there is no reset here: an outline or shadow equal to the
        // current one is skipped, and its existing bitmap is kept.
        setFilter(item.adjusts)
        setOutline(item.outline)
        setShadow(item.shadow)
    }
}
