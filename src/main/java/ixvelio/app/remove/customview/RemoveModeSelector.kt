package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.remove.listeners.RemoveMode
import ixvelio.app.remove.R

/** The two ways of marking what to remove, as tabs: picked from the scan (Auto) or drawn (Manual). */
class RemoveModeSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** The user chose a mode. */
    var onModeSelected: ((RemoveMode) -> Unit)? = null

    private val tabs = RemoveMode.entries.associateWith { mode ->
        TextView(context).apply {
            setText(if (mode == RemoveMode.AUTO) R.string.remove_object_mode_auto else R.string.remove_object_mode_manual)
            gravity = Gravity.CENTER
            setPadding(0, 24, 0, 24)
            setBackgroundResource(R.drawable.bg_tool_selected)
            setOnClickListener { selectMode(mode) }
            this@RemoveModeSelector.addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    init {
        showMode(RemoveMode.AUTO)
    }

    /** Shows [mode] as chosen and tells [onModeSelected]. */
    fun selectMode(mode: RemoveMode) {
        showMode(mode)
        onModeSelected?.invoke(mode)
    }

    /** Shows [mode] as chosen. */
    fun showMode(mode: RemoveMode) {
        tabs.forEach { (tabMode, tab) -> tab.isSelected = tabMode == mode }
    }
}
