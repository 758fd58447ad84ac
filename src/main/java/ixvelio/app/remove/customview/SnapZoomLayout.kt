package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import com.otaliastudios.zoom.ZoomLayout

/** Pinch-zoom and pan container of the editor canvas (a single child). */
open class SnapZoomLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ZoomLayout(context, attrs, defStyleAttr)
