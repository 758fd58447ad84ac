/*
 * Shows scanned objects as a row of chips and keeps each object's picked and erased flags in step
 * with two id sets the caller owns. submit copies the new list, stamps both flags from removedIds
 * and selectedIds, then redraws every row, and a bind reads only those flags. Changing the sets
 * alone therefore changes nothing on screen until the next submit.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DetectObjectModel

/** The scanned objects as a row of chips: a tap picks or drops one; erased objects are greyed out. */
class DetectObjectAdapter : RecyclerView.Adapter<DetectObjectAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    @JvmField val items = ArrayList<DetectObjectModel>()
    /**
     * Both sets are keyed by requiredMaskId, not by the object's id, and are read only inside
     * submit.
     */
    @JvmField val removedIds: MutableSet<String> = LinkedHashSet()
    @JvmField val selectedIds: MutableSet<String> = LinkedHashSet()

    /** A tap on an object that is not erased yet. */
    var onItemClick: ((DetectObjectModel) -> Unit)? = null

    fun submit(objects: List<DetectObjectModel>) {
        items.clear()
        items.addAll(objects)
        for (item in items) {
            item.isRemoved = item.requiredMaskId in removedIds
            item.isSelected = item.requiredMaskId in selectedIds
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_detect_object, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.label ?: ""} ${item.requiredMaskId}".trim()
        holder.text.isSelected = item.isSelected
        // An erased chip is dimmed to 0.4 and disabled, so its click listener does not fire and
        // onItemClick never sees it.
        holder.text.alpha = if (item.isRemoved) 0.4f else 1f
        holder.text.isEnabled = !item.isRemoved
        holder.text.setOnClickListener { onItemClick?.invoke(item) }
    }
}
