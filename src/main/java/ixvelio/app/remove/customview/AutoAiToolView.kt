package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DetectObjectAdapter
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * The auto tool of the remove-object screen: the objects the scan found, to pick one by one or all
 * at once, with the scan's progress and a note when nothing was found.
 */
class AutoAiToolView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField val adapter = DetectObjectAdapter()

    /** A tap on an object: its mask id and whether it becomes selected. */
    var onObjectClick: ((String, Boolean) -> Unit)? = null

    /** Select all (true) or none (false) of the objects not yet erased. */
    var onSelectAll: ((List<String>, Boolean) -> Unit)? = null

    private val title: TextView
    private val selectAll: TextView
    private val loading: View
    private val empty: View

    init {
        orientation = VERTICAL
        val root = LayoutInflater.from(context).inflate(R.layout.view_auto_ai_tool, this, true)
        title = root.findViewById(R.id.title)!!
        selectAll = root.findViewById(R.id.select_all)!!
        loading = root.findViewById(R.id.loading_progress)!!
        empty = root.findViewById(R.id.empty_text)!!
        root.findViewById<RecyclerView>(R.id.objects_list)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@AutoAiToolView.adapter
        }
        adapter.onItemClick = { onObjectClick?.invoke(it.requiredMaskId, it.requiredMaskId !in adapter.selectedIds) }
        selectAll.setOnClickListener {
            val ids = available()
            val select = !adapter.selectedIds.containsAll(ids) || ids.isEmpty()
            selectObjects(ids, select)
            onSelectAll?.invoke(ids, select)
        }
        refreshState()
    }

    private fun available() = adapter.items.map { it.requiredMaskId }.filter { it !in adapter.removedIds }

    fun setObjects(objects: List<DetectObjectModel>) {
        adapter.submit(objects)
        refreshState()
    }

    fun selectObjects(ids: List<String>, selected: Boolean) {
        if (selected) adapter.selectedIds.addAll(ids) else adapter.selectedIds.removeAll(ids.toSet())
        adapter.submit(ArrayList(adapter.items))
        refreshState()
    }

    fun setEmpty(isEmpty: Boolean) {
        empty.visibility = if (isEmpty) VISIBLE else GONE
    }

    fun setLoadingVisibility(visible: Boolean) {
        loading.visibility = if (visible) VISIBLE else GONE
    }

    /** The count of objects left and whether all of them are picked. */
    fun refreshState() {
        val ids = available()
        title.text = context.getString(R.string.remove_object_objects_found, ids.size)
        selectAll.isSelected = ids.isNotEmpty() && adapter.selectedIds.containsAll(ids)
        selectAll.visibility = if (ids.isEmpty()) GONE else VISIBLE
    }
}
