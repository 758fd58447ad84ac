/*
 * Binds three tab views to the PreviewMode values. A click or a setSelection call marks the
 * matching tab selected at full alpha and dims the others to half. ORIGINAL is selected at start.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ixvelio.app.remove.databinding.ViewPreviewTabsBinding
import preview.PreviewMode

/** The tabs of the video enhancer's preview: original, result and compare (the last two once there is a result). */
class PreviewTabsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding = ViewPreviewTabsBinding.inflate(LayoutInflater.from(context), this)

    private val tabs = listOf(
        PreviewMode.ORIGINAL to binding.layoutOriginal,
        PreviewMode.RESULT to binding.layoutResult,
        PreviewMode.COMPARE to binding.layoutCompare,
    )

    init {
        // A click only changes this view's highlight; setSelection tells no outside listener.
        tabs.forEach { (mode, tab) -> tab.setOnClickListener { setSelection(mode) } }
        setSelection(PreviewMode.ORIGINAL)
    }

    fun setSelection(mode: PreviewMode) {
        tabs.forEach { (tabMode, tab) ->
            tab.isSelected = tabMode == mode
            tab.alpha = if (tabMode == mode) 1f else 0.5f
        }
    }
}
