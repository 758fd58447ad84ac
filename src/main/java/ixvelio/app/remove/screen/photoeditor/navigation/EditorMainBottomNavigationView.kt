/*
 * Hosts a horizontal Epoxy list of editor tools and forwards a tapped tool to the
 * NavigationCallbacks given to setListener. setTools supplies titles and tools, and
 * setSelectedTool marks one tool. Both reach the list through the controller's rebuilds.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView

/** The row of editor tools; the picked tool goes to [listener]. */
class EditorMainBottomNavigationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var listener: NavigationCallbacks? = null
        private set

    /**
     * The callback reads listener at tap time, so a listener set later still gets taps. The cast
     * holds because the controller only passes items of its tools list.
     */
    private val controller = EditorNavigationEpoxyController().apply { setCallbacks { listener?.onToolSelected(it as EditorTool) } }

    private val recyclerView = EpoxyRecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    init {
        recyclerView.setController(controller)
    }

    fun setListener(listener: NavigationCallbacks?) {
        this.listener = listener
    }

    fun setTools(tools: List<EditorTool>) {
        // Titles are set first because only assigning tools asks for a rebuild.
        controller.titles = tools.associateWith { context.getString(it.titleRes) }
        controller.tools = tools
    }

    fun setSelectedTool(tool: EditorTool?) {
        controller.selectedTool = tool
    }

    /** Puts [dp] of space between the tools. */
    fun setItemSpacingDp(dp: Int) {
        // Example: 8 dp at density 2.5 gives 20 px. Only the right edge gets the space, so the
        // last tool has it too. Decorations from earlier calls stay in place.
        val px = (dp * resources.displayMetrics.density).toInt()
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.right = px
            }
        })
    }
}
