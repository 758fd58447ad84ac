/*
 * EditorGraphicView stacks an image view under a container of movable graphics, such as stickers
 * and texts. It tracks selection through each graphic's boundary visibility, and it reports
 * changes to a StickerListener as the list of graphic child ids. addSticker builds a sticker sized
 * from graphicSize, and addGraphic places it, shifted at random when others already exist.
 * mergeGraphics redraws every graphic onto a full-resolution bitmap by replaying its rotation,
 * scale and translation. restoreState reconciles the container against a saved id list and takes
 * views back from graphicViews.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.remove.graphic.AlbumSelectionListener
import app.remove.graphic.GraphicView
import app.remove.graphic.StickerView
import app.remove.graphic.TextGraphicView
import app.ui.helpers.fitViewToAspectRatio
import kotlin.random.Random
import timber.log.Timber
import vo.orFalse
import vs.StickerListener
import vs.StickerState

/**
 * Acts as the AlbumSelectionListener of every graphic it adds, so taps, double taps and
 * self-removal of graphics come back here.
 */
class EditorGraphicView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0),
    AlbumSelectionListener {

    lateinit var imageView: AppCompatImageView
    lateinit var graphicContainer: FrameLayout

    /**
     * Holds added graphics even after removeGraphic detaches them from the container, which is
     * what lets restoreState re-add a view by id; only removeSelectedText drops entries.
     */
    private val graphicViews = mutableSetOf<GraphicView>()
    /**
     * Pixel side of a new sticker's square layout, and the on-screen width its bitmap is scaled to
     * through initialBitmapScale.
     */
    private val graphicSize = 269
    private var listener: StickerListener? = null

    /**
     * The image view is added first and the container second, so graphics are drawn above the
     * image; a click that reaches this view deselects everything.
     */
    init {
        imageView = AppCompatImageView(context).apply {
            adjustViewBounds = true
            id = View.generateViewId()
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                    gravity = Gravity.CENTER
                }
        }.also {
            addView(it)
        }

        graphicContainer = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                    gravity = Gravity.CENTER
                }
        }.also {
            addView(it)
        }

        setOnClickListener {
            reset()
        }
    }

    /**
     * Ids of the graphics currently in the container, in child (drawing) order; this list is the
     * state sent to the listener after each change.
     */
    private val allGraphicId get() = graphicContainer.children.toList().filterIsInstance<GraphicView>().map { it.id }

    /**
     * The first text graphic in graphicViews with a visible boundary, meaning the selected one,
     * since onGraphicClicked leaves at most one boundary visible.
     */
    private val selectedTextGraphicView
        get() = graphicViews.firstOrNull { view ->
            view is TextGraphicView && view.boundaryContainer.isVisible.orFalse()
        } as? TextGraphicView

    /**
     * Deselects all first; hasGraphics is checked before the new view is added, so the first
     * graphic stays centered and later ones are offset by -100 to 99 px on each axis.
     */
    override fun addGraphic(graphicView: GraphicView) {
        reset()
        graphicView.setListener(this)
        try {
            if (hasGraphics()) {
                graphicView.run {
                    translationX = Random.nextInt(-100, 100).toFloat()
                    translationY = Random.nextInt(-100, 100).toFloat()
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        graphicContainer.addView(graphicView)
        graphicViews.add(graphicView)
        listener?.onGraphicsChanged(StickerState(graphicIds = allGraphicId))
    }

    /**
     * addGraphic runs before the bitmap is set, so the view is attached and reported to the
     * listener while still empty; for a 538 px wide bitmap, initialBitmapScale is 269 / 538 = 0.5.
     */
    override fun addSticker(bitmap: Bitmap) {
        StickerView(context).apply {
            layoutParams = LayoutParams(graphicSize, graphicSize).apply {
                gravity = Gravity.CENTER
            }
            id = View.generateViewId()
            addGraphic(this)
            this.bitmap = bitmap
            objectView.setImageBitmap(bitmap)
            initialBitmapScale = graphicSize / bitmap.width.toFloat()

            // grow the sticker by the object view's start margin on each side
            val margin = objectView.layoutParams.run {
                // Without margin layout params the margin is 0, and the outer view is then sized
                // exactly like the object view.
                if (this is MarginLayoutParams) marginStart else 0
            }
            // For example, a 400x200 bitmap gives a ratio of 2, fitted inside a square whose side
            // is 269 plus twice the margin.
            val expectedRatio = bitmap.width / bitmap.height.toFloat()
            val expectedSize = graphicSize + margin * 2
            fitViewToAspectRatio(this, expectedRatio, expectedSize, expectedSize, margin.toFloat())
            // The inner object view gets the same ratio inside the bare 269 px box with no margin,
            // so the margin stays around the image.
            fitViewToAspectRatio(
                objectView,
                bitmap.width / bitmap.height.toFloat(),
                graphicSize,
                graphicSize, 0f
            )
        }
    }

    /**
     * Produces a new bitmap the size of the input, using ARGB_8888 when the input has no config,
     * and leaves the input untouched. Only the container's current children are drawn, in child
     * order so later ones land on top, and graphics without a bitmap are skipped.
     */
    fun mergeGraphics(bitmap: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            bitmap.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        val paint = Paint()
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        graphicContainer
            .children
            .toList()
            .filterIsInstance<GraphicView>()
            .forEach {
                it.bitmap?.let { bitmap -> drawGraphic(canvas, bitmap, it) }
            }

        return result
    }

    /**
     * Stickers are centered by gravity, so a graphic's on-screen position is the container center
     * plus its translation. This is why the matrix starts at the canvas center and ends with the
     * scaled translation.
     */
    fun drawGraphic(
        canvas: Canvas, bitmap: Bitmap, element: GraphicView,
    ) {
        val cx = canvas.width / 2f
        val cy = canvas.height / 2f
        val matrix = Matrix()

        //draw bitmap with exactly same state
        //translate the bitmap to the center of the canvas
        matrix.postTranslate(cx - bitmap.width / 2, cy - bitmap.height / 2)
        //apply the object's initial bitmap scale
        matrix.postScale(element.initialBitmapScale, element.initialBitmapScale, cx, cy)

        //graphic container's width and Canvas's width might be different
        //RATIO is a mechanism to resize object from the graphic container to Canvas's resolution
        val RATIO = canvas.width / graphicContainer.width.toFloat()

        // set rotation of object
        matrix.postRotate(element.rotation, cx, cy)

        // scale object
        val scaleX = element.scaleX * RATIO
        // Example: a canvas of 2000 px over a 1000 px container gives RATIO 2; a 538 px bitmap
        // with initial scale 0.5 and view scale 1.5 ends up 538 × 0.5 × 1.5 × 2 = 807 px wide.
        val scaleY = element.scaleY * RATIO
        matrix.postScale(scaleX, scaleY, cx, cy)

        //translate object
        val tx = RATIO * element.translationX
        // A view translated by 50 px on screen moves 100 px on a canvas with RATIO 2.
        val ty = RATIO * element.translationY
        matrix.postTranslate(tx, ty)

        // draw bitmap
        canvas.drawBitmap(bitmap, matrix, Paint())
    }

    /**
     * Uses enabled as the mirrored flag, with true meaning scaleX -1; scaleX is set to exactly 1
     * or -1, so any other horizontal scale is replaced.
     */
    fun flipSelectedText() {
        val view = selectedTextGraphicView ?: return

        if (view.enabled) {
            view.scaleX = 1f
            view.enabled = false
        } else {
            view.scaleX = -1f
            view.enabled = true
        }
    }

    fun hasGraphics() = graphicContainer.children.any { view -> view is GraphicView }

    /**
     * Hides the boundary of every graphic in the container and notifies the listener; it runs
     * before each add, click selection and restore.
     */
    fun reset() {
        (0 until graphicContainer.childCount).forEach { index ->
            val child = graphicContainer.getChildAt(index)
            if (child is GraphicView) {
                child.boundaryContainer.visibility = View.GONE
            }
        }

        listener?.onGraphicsDeselected()
    }

    fun getListener() = listener
    /**
     * Returns null when no text is selected or the selected text has no style; the second element
     * is that style.
     */
    fun getSelectedText(): Pair<String, *>? {
        val view = selectedTextGraphicView ?: return null
        val style = view.editorTextStyle ?: return null
        val text = view.text
        return Pair(text, style)
    }

    /**
     * Detaches the view only; it stays in graphicViews, so a later restoreState listing its id
     * re-adds it.
     */
    override fun removeGraphic(graphicView: GraphicView) {
        graphicContainer.removeView(graphicView)
        listener?.onGraphicsChanged(StickerState(graphicIds = allGraphicId))
    }

    /**
     * Unlike removeGraphic, this also drops the view from graphicViews, so restoreState can no
     * longer bring it back.
     */
    fun removeSelectedText() {
        val view = selectedTextGraphicView ?: return
        graphicViews.remove(view)
        graphicContainer.removeView(view)
        listener?.onGraphicsChanged(StickerState(graphicIds = allGraphicId))
    }

    /**
     * A null state counts as an empty list and clears the container. With container [A, B] and
     * target [B, C], where C is in graphicViews, A is removed and C is appended, giving [B, C].
     * Ids unknown to graphicViews are ignored, re-added views go to the end, and the listener is
     * not notified.
     */
    fun restoreState(
        graphicObjectState: StickerState?,
    ) {
        reset()
        val targetIds = graphicObjectState?.graphicIds ?: emptyList()

        // remove non-restored elements
        graphicContainer.children.toList()
            .filterNot { targetIds.contains(it.id) }
            .forEach {
                graphicContainer.removeView(it)
            }

        // add additional elements
        val existingIds = graphicContainer.children.toList().map { it.id }
        targetIds.filterNot { existingIds.contains(it) }.forEach { id ->
            graphicViews.firstOrNull { it.id == id }?.let {
                graphicContainer.addView(it)
            }
        }
    }

    /** Selects the tapped graphic: only its boundary shows. */
    override fun onGraphicClicked(graphicView: GraphicView) {
        // Resetting before showing this boundary keeps the single-selection rule that
        // selectedTextGraphicView relies on.
        reset()
        graphicView.boundaryContainer.visibility = View.VISIBLE
        listener?.onGraphicClicked(graphicView)
    }

    /** A double tap on a text opens it for editing. */
    override fun onGraphicDoubleTapped(graphicView: GraphicView) {
        if (graphicView is TextGraphicView) listener?.onTextEdit(graphicView, true)
    }

    fun setImageURI(uri: Uri?) {
        imageView.setImageURI(uri)
    }

    /**
     * Replaces any earlier listener; with null, changes and selections are no longer reported.
     */
    fun setListener(listener: StickerListener?) {
        this.listener = listener
    }

    /** Removes the selected text graphic (the add-text menu's delete). */
    fun removeSelected() = removeSelectedText()

    /** Applies the add-text menu's flip to the selected text graphic. */
    fun applySelected() = flipSelectedText()

    /** Deselects every graphic. */
    fun clearSelection() = reset()
}
