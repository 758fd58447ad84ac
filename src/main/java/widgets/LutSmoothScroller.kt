package widgets

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls the filter list so the target filter comes to rest at the start of the list. */
class LutSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
