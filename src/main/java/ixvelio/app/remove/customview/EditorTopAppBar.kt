package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.remove.listeners.ToolbarClickListener
import ixvelio.app.remove.R

/** Top bar of the AI editor screens: back (or refresh), undo, redo and save. */
class EditorTopAppBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told which button was pressed; a screen without undo, redo or save only handles back. */
    fun interface OnClicksListener {
        fun onBackClick()
        fun onUndoClick() {}
        fun onRedoClick() {}
        fun onSaveClick() {}
    }

    private val backButton = button(R.drawable.ic_back)
    private val undoButton = button(R.drawable.ic_undo)
    private val redoButton = button(R.drawable.ic_redo)
    private val saveButton = TextView(context).apply { setText(R.string.common_done); gravity = Gravity.CENTER }
    private var listener: OnClicksListener? = null

    /** The screen behind the bar, for the toolbar's shared click listeners. */
    @JvmField
    var actionListener: app.remove.listeners.EditorActionListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(backButton)
        addView(View(context), LayoutParams(0, 0, 1f))
        addView(undoButton)
        addView(redoButton)
        addView(saveButton)
        backButton.setOnClickListener(click(0) { listener?.onBackClick() })
        undoButton.setOnClickListener(click(1) { listener?.onUndoClick() })
        redoButton.setOnClickListener(click(2) { listener?.onRedoClick() })
        // A long press on undo offers to revert every edit (on the screens that have revert).
        undoButton.setOnLongClickListener(app.remove.listeners.RevertLongClickListener(this))
        saveButton.setOnClickListener { listener?.onSaveClick() }
    }

    /**
     * A screen that sets [actionListener] has its back, undo and redo ([actionType] 0, 1, 2) run by
     * the toolbar's shared listener; the others keep their [OnClicksListener].
     */
    private fun click(actionType: Int, fallback: () -> Unit) = View.OnClickListener { view ->
        if (actionListener != null) ToolbarClickListener(this, actionType).onClick(view) else fallback()
    }

    private fun button(icon: Int) = ImageView(context).apply {
        setImageResource(icon)
        val size = (48 * resources.displayMetrics.density).toInt()
        layoutParams = LayoutParams(size, size)
        setPadding(size / 4, size / 4, size / 4, size / 4)
    }

    fun setOnClicksListener(listener: OnClicksListener?) {
        this.listener = listener
    }

    fun setBackIconRes(icon: Int) = backButton.setImageResource(icon)

    fun setSaveButtonVisible(visible: Boolean) {
        saveButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackButtonEnabled(enabled: Boolean) = setEnabled(backButton, enabled)

    fun setUndoButtonEnabled(enabled: Boolean) = setEnabled(undoButton, enabled)

    fun setRedoButtonEnabled(enabled: Boolean) = setEnabled(redoButton, enabled)

    private fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.4f
    }

    /** Save is enabled (and fully shown) only in the ENABLE state. */
    fun setSaveButtonState(state: savebutton.SaveButtonState) = setEnabled(saveButton, state == savebutton.SaveButtonState.ENABLE)

    /** The saves left today next to Done; null shows Done alone. */
    fun setSaveCount(count: Int?) {
        val done = context.getString(R.string.common_done)
        saveButton.text = if (count == null) done else "$done ($count)"
    }
}
