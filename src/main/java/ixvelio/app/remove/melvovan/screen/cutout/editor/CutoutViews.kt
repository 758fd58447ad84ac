/*
 * Wraps a BrushImageView in a frame so the cut-out editor can paint on the mask, undo and redo
 * strokes, set the brush width and keep an optional minimap showing the current cut-out, and adds
 * a two-tab tool strip. The brush view is made in code and reached through binding. Each stroke
 * change goes through its onStrokesChanged hook, which redraws the minimap and, once
 * setOnBrushChangeListener is called, also reports the brush mode.
 */
package ixvelio.app.remove.melvovan.screen.cutout.editor

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.screen.removebg.customview.BrushImageView
import java.util.Stack
import removebg.editor.TemplateSnapshot

/** The cut-out editor's canvas: the brush view, with a minimap of the whole cut-out. */
class BrushEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    class Binding(@JvmField val brushImageView: BrushImageView)

    /**
     * The brush view is created here and added in init; callers reach it through binding.
     */
    @JvmField val binding = Binding(BrushImageView(context))
    private var undoStack: Stack<TemplateSnapshot> = Stack()
    private var redoStack: Stack<TemplateSnapshot> = Stack()
    private var minimap: ImageView? = null

    init {
        addView(binding.brushImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The default stroke hook only refreshes the minimap, and does nothing until
        // setMiniMapView has given one.
        binding.brushImageView.onStrokesChanged = { minimap?.setImageBitmap(binding.brushImageView.cutout()) }
    }

    fun setImage(source: Bitmap, mask: Bitmap) = binding.brushImageView.setImage(source, mask)

    /** The saved states the editor's undo and redo go through. */
    fun setHistory(undo: Stack<TemplateSnapshot>, redo: Stack<TemplateSnapshot>) {
        undoStack = undo
        redoStack = redo
    }

    fun undo() = binding.brushImageView.undo()

    fun redo() = binding.brushImageView.redo()

    fun hasStrokes(): Boolean = binding.brushImageView.paths.isNotEmpty()

    /**
     * This replaces the hook set in init rather than adding to it, so it repeats the minimap
     * refresh before reporting the mode.
     */
    fun setOnBrushChangeListener(listener: (BrushImageView.Mode) -> Unit) {
        binding.brushImageView.onStrokesChanged = {
            minimap?.setImageBitmap(binding.brushImageView.cutout())
            listener(binding.brushImageView.mode)
        }
    }

    fun setMiniMapView(view: View) {
        // A view that is not an ImageView leaves minimap null, which turns the refresh off.
        minimap = view as? ImageView
    }

    fun setBrushWidth(width: Int) {
        binding.brushImageView.brushWidth = width.toFloat()
    }
}

/** The editor's tool tabs. */
class CutoutTabs @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {
    /**
     * Two tabs without text or icon; getTab(0) and getTab(1) reach them, and any other index gives
     * null.
     */
    init {
        addTab(newTab())
        addTab(newTab())
    }

    fun getTab(index: Int): Tab? = getTabAt(index)

    fun addListener(onSelected: (Tab) -> Unit) = addOnTabSelectedListener(object : OnTabSelectedListener {
        override fun onTabSelected(tab: Tab) = onSelected(tab)
        override fun onTabUnselected(tab: Tab) = Unit
        override fun onTabReselected(tab: Tab) = Unit
    })
}
